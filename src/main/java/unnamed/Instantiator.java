package unnamed;

/** What IndexedDispatcher.create makes each time. */
public final class Instantiator {
}
