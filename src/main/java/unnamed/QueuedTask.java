package unnamed;

/** A task queued on a scheduler; running it runs the wrapped task. */
public final class QueuedTask implements Runnable {
    private final Runnable task;

    public QueuedTask(TaskScheduler scheduler, Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
