package unnamed;

import java.util.concurrent.Executor;

/** Listeners waiting for a task, as a stack of runnable and executor pairs, until it is executed. */
public final class ExecutionList {
    public RunnableExecutorPair runnables;
    public boolean executed;

    /** Runs the listener on its executor; a refusing executor is logged, not thrown. */
    public static void executeListener(Runnable runnable, Executor executor) {
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            ErrorLogger.log(e);
        }
    }

    public static final class RunnableExecutorPair {
        public final Runnable runnable;
        public final Executor executor;
        public RunnableExecutorPair next;

        public RunnableExecutorPair(Runnable runnable, Executor executor, RunnableExecutorPair next) {
            this.runnable = runnable;
            this.executor = executor;
            this.next = next;
        }
    }
}
