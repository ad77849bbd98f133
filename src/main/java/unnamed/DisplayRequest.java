package unnamed;

/** Where a JSON payload came from; JsonPayload's equality leaves it out. */
public final class DisplayRequest {
}
