package unnamed;

/** After a successful write, makes the config current when asked, and gives it on. */
public final class CacheUpdateContinuation implements FetchContinuation {
    public final ConfigCache cache;
    public final boolean updateInMemory;
    public final FetchedConfig config;

    public CacheUpdateContinuation(ConfigCache cache, boolean updateInMemory, FetchedConfig config) {
        this.cache = cache;
        this.updateInMemory = updateInMemory;
        this.config = config;
    }

    @Override
    public Object fetchConfig(PendingTask task) {
        if (!task.isSuccessful()) {
            return task;
        }
        if (updateInMemory) {
            cache.current = config;
        }
        return TaskFactory.forResult(config);
    }
}
