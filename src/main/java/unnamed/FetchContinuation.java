package unnamed;

/** The step after a task: gives the task that follows it. */
public interface FetchContinuation {
    Object fetchConfig(PendingTask task);
}
