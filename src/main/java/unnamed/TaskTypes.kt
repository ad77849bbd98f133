package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.Executor

/** A task: its result, whether it succeeded, and the exception it failed with. */
interface Task {
    val result: Any?
    val isSuccessful: Boolean
    val exception: Exception?

    /** What [continuation] makes of this task once done, run on [executor]. */
    fun continueWith(executor: Executor, continuation: ResultTransformer): Task
}

/** Hears a finished task: [then] gives the next task, [onComplete] only takes note. */
interface TaskCompletionListener {
    fun then(task: Task): Any
    fun onComplete(task: Task)
}

/** A step run against the event store. */
interface EventStoreStep {
    fun execute(): Any?
}

object BuildVersions {
    /** True from Android O on. */
    @JvmStatic
    fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

object ServiceBinding {
    /** Binds to the service [intent] names; the task completes with its binder once connected. */
    @JvmStatic
    fun bind(context: Context, intent: Intent): Task {
        val bound = SettableFuture.create<Any?>()
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                bound.set(service)
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        if (!ServiceBinder.bindService(Context.BIND_AUTO_CREATE, context, intent, connection, DirectExecutor(0))) {
            bound.setException(IllegalStateException("Could not bind to " + intent))
        }
        return PendingTask(bound)
    }
}

/** Runs each task on the calling thread. */
class DirectExecutor(@JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}

/** Requests in flight, by key. */
class PendingRequests {
    @JvmField
    val requests = HashMap<String, Task>()
}

/** Uploads through [eventStore]; [droppedEventStore] records what was dropped. */
class EventUploader(@JvmField val eventStore: EventStore, @JvmField val droppedEventStore: EventStore)

object ConfigDefaults
