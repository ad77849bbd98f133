package unnamed;

import com.google.common.cache.CacheLoader$a$a;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * A {@link java.util.concurrent.FutureTask} that implements {@link ListenableFuture}.
 */
public final class ListenableFutureTask<V> extends FutureTask<V> implements ListenableFuture<V> {

  public final ExecutionList listeners = new ExecutionList();

  public ListenableFutureTask(CacheLoader$a$a callable) {
    super(callable);
  }

  /**
   * Adds a listener that runs on the given executor once this task is done. If the task is
   * already done, the listener is run right away.
   */
  @Override
  public void addListener(final Runnable listener, final Executor exec) {
    ExecutionList executionList = listeners;
    // A null executor is rejected before locking, even if the task is already done.
    if (exec == null) {
      throw new NullPointerException("Executor was null.");
    }
    // Checking and pushing share done()'s lock, so each listener is either taken by done() or run
    // below, exactly once.
    synchronized (executionList) {
      if (!executionList.executed) {
        // Pushes onto a linked stack, newest first.
        executionList.runnables = new ExecutionList.RunnableExecutorPair(listener, exec, executionList.runnables);
        return;
      }
    }
    // Runs outside the lock because the task has already finished.
    ExecutionList.executeListener(listener, exec);
  }

  @Override
  public void done() {
    ExecutionList executionList = listeners;
    ExecutionList.RunnableExecutorPair list;
    ExecutionList.RunnableExecutorPair reversed;
    synchronized (executionList) {
      // Makes repeated done() calls a no-op.
      if (executionList.executed) {
        return;
      }
      executionList.executed = true;
      list = executionList.runnables;
      reversed = null;
      // Clearing under the lock hands the list to this call alone. Listeners then run after the
      // lock is released.
      executionList.runnables = null;
    }
    // Reverse the stack so listeners run in the order they were added.
    ExecutionList.RunnableExecutorPair next;
    for (; list != null; list = next) {
      next = list.next;
      list.next = reversed;
      reversed = list;
    }
    for (; reversed != null; reversed = reversed.next) {
      ExecutionList.executeListener(reversed.runnable, reversed.executor);
    }
  }
}
