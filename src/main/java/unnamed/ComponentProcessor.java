package unnamed;

/** The step after a successful result: gives the task that follows it. */
public interface ComponentProcessor {
    PendingTask then(Object result);
}
