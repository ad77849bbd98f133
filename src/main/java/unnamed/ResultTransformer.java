package unnamed;

/** Makes a value of a finished task. */
public interface ResultTransformer {
    Object onComplete(PendingTask task);
}
