package unnamed;

/** Runs tasks off the calling thread. */
public interface TaskScheduler {
    void runInBackground(Runnable task);
}
