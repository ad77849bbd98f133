package unnamed;

/** A count of events dropped for one reason. */
public final class DroppedLogEvent {
    public final long count;
    public final Reason reason;

    public DroppedLogEvent(long count, Reason reason) {
        this.count = count;
        this.reason = reason;
    }

    /** Stored by ordinal. */
    public enum Reason {
        MESSAGE_TOO_OLD, MAX_RETRIES_REACHED, INVALID_PAYLOD
    }
}
