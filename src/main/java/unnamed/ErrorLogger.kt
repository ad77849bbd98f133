/*
 * Writes a throwable to the Android error log under one fixed tag.
 */
package unnamed

import android.util.Log

object ErrorLogger {
    @JvmStatic
    fun log(t: Throwable?) {
        Log.e("ErrorLogger", t?.message, t)
    }
}
