/*
 * An RxJava Scheduler that posts work to one Android Handler, so each task runs on that handler's
 * looper thread. Each worker records its tasks in a CompositeDisposable. Disposing one task, or
 * the whole worker, removes the pending runnables from the handler.
 */
package unnamed;

import android.os.Handler;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

/** Runs work on a Handler's thread. */
public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Worker createWorker() {
        return new Worker() {
            final CompositeDisposable tasks = new CompositeDisposable();

            @Override
            public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                // The delay becomes milliseconds, so 2 SECONDS is posted as 2000 ms; 0 still
                // queues the runnable rather than running it inline.
                handler.postDelayed(run, unit.toMillis(delay));
                // Disposing the task, or the worker, takes it off the handler.
                Disposable task = Disposables.fromRunnable(() -> handler.removeCallbacks(run));
                // If the worker is already disposed, the composite disposes this task at once,
                // removing the runnable just posted.
                tasks.add(task);
                return task;
            }

            @Override
            public void dispose() {
                // Disposes each task added so far, removing every one still waiting on the
                // handler.
                tasks.dispose();
            }

            @Override
            public boolean isDisposed() {
                return tasks.isDisposed();
            }
        };
    }
}
