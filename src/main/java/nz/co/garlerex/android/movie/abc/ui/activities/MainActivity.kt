/*
 * Builds its content in code as one text view showing the app name, and its companion's static
 * handleError passes each error on to the error logger.
 */
package nz.co.garlerex.android.movie.abc.ui.activities

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import nz.co.garlerex.android.movie.abc.R
import unnamed.ErrorLogger

/** The launcher screen. */
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.app_name) })
    }

    companion object {
        @JvmStatic
        fun handleError(t: Throwable) {
            ErrorLogger.log(t)
        }
    }
}
