package unnamed;

/** Analytics, with the store of events not yet sent. */
public final class AnalyticsManager {
    public final AnalyticsEventStore eventStore;

    public AnalyticsManager(AnalyticsEventStore eventStore) {
        this.eventStore = eventStore;
    }
}
