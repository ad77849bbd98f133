package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** A task's outcome, set once: the result, or the exception it failed with. */
public final class PendingTask implements Task {
    public final ListenableFuture<Object> future;

    public PendingTask(ListenableFuture<?> future) {
        this.future = (ListenableFuture<Object>) future;
    }

    @Override
    public boolean isSuccessful() {
        return future.isDone() && getException() == null;
    }

    /** Null while running or after success. */
    @Override
    public Exception getException() {
        try {
            getResult();
            return null;
        } catch (IllegalStateException e) {
            return (Exception) e.getCause();
        }
    }

    /** Throws IllegalStateException while running, or carrying the failure. */
    @Override
    public Object getResult() {
        try {
            return Futures.getDone(future);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    /** Once this task succeeds, hands its result to the listener on the main thread. */
    public PendingTask addOnSuccessListener(OnSuccessListener listener) {
        future.addListener(() -> {
            if (isSuccessful()) listener.onSuccess(getResult());
        }, new Handler(Looper.getMainLooper())::post);
        return this;
    }

    /** Once this task is done, either way, follows the task that next gives, run on the executor. */
    public PendingTask continueWithTask(Executor executor, FetchContinuation next) {
        return new PendingTask(Futures.whenAllComplete(future).callAsync(() -> ((PendingTask) next.fetchConfig(this)).future, executor));
    }

    @Override
    public Task continueWith(Executor executor, ResultTransformer continuation) {
        return new PendingTask(Futures.whenAllComplete(future).call(() -> continuation.onComplete(this), executor));
    }
}
