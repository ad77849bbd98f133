package unnamed;

/** Carries a batch of client metrics to the encoder. */
public final class MetricsEnvelope {
    private final EventBatch clientMetrics;

    public MetricsEnvelope(EventBatch clientMetrics) {
        this.clientMetrics = clientMetrics;
    }

    public EventBatch getClientMetrics() {
        return clientMetrics;
    }
}
