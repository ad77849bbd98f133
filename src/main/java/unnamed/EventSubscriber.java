package unnamed;

/** A component that the set injector collects. */
public interface EventSubscriber {
}
