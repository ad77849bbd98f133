package unnamed

import android.util.Log

object ErrorLogger {
    /** The last error logged. */
    @JvmStatic
    var last: Throwable? = null

    @JvmStatic
    fun log(t: Throwable?) {
        last = t
        Log.e("ErrorLogger", t?.message, t)
    }
}
