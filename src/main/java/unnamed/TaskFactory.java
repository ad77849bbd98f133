package unnamed;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskFactory {
    public static PendingTask forResult(Object result) {
        return new PendingTask(Futures.immediateFuture(result));
    }

    public static PendingTask forException(Exception exception) {
        return new PendingTask(Futures.immediateFailedFuture(exception));
    }

    /** Runs the callable on the executor; the task holds what it returns or throws. */
    public static PendingTask call(Executor executor, Callable callable) {
        return new PendingTask(Futures.submit(callable, executor));
    }
}
