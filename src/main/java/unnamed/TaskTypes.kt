package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.Executor

/** A task: result [k], success [o], failure [j]. */
interface uk2 {
    fun k(): Any?
    fun o(): Boolean
    fun j(): Exception?

    /** What [continuation] makes of this task once done, run on [executor]. */
    fun g(executor: Executor, continuation: ResultTransformer): uk2
}

/** Hears a finished task: [e] gives the next task, [onComplete] only takes note. */
interface rt {
    fun e(task: uk2): Any
    fun onComplete(task: uk2)
}

/** A step run against the event store. */
interface ew {
    fun execute(): Any?
}

object ts1 {
    /** True from Android O on. */
    @JvmStatic
    fun a(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

object rg0 {
    /** Binds to the service [intent] names; the task completes with its binder once connected. */
    @JvmStatic
    fun a(context: Context, intent: Intent): uk2 {
        val bound = SettableFuture.create<Any?>()
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                bound.set(service)
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        if (!ServiceBinder.bindService(Context.BIND_AUTO_CREATE, context, intent, connection, vy2(0))) {
            bound.setException(IllegalStateException("Could not bind to " + intent))
        }
        return PendingTask(bound)
    }
}

/** Runs each task on the calling thread. */
class vy2(@JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}

typealias y0 = IndexedDispatcher

/** Requests in flight, by key. */
class e42 {
    @JvmField
    val b = HashMap<String, uk2>()
}

/** Uploads through the event store [c]; [i] records what was dropped. */
class xt2(@JvmField val c: EventStore, @JvmField val i: EventStore)

object ConfigDefaults
