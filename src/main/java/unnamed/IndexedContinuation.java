package unnamed;

/** After a successful task, gives the value it holds. */
public final class IndexedContinuation implements FetchContinuation {
    public final Object value;
    public final int index;

    public IndexedContinuation(Object value, int index) {
        this.value = value;
        this.index = index;
    }

    @Override
    public Object fetchConfig(PendingTask task) {
        return task.isSuccessful() ? TaskFactory.forResult(value) : task;
    }
}
