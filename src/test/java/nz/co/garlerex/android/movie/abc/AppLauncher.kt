package nz.co.garlerex.android.movie.abc

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import loyaltyserver.LoyaltyServer
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app with Robolectric as its host: the loyalty server stand-in on 127.0.0.1, then
 * VistaApplication and MainActivity, and prints what the screen shows. Not part of the test suite;
 * run it as the README says.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val server = LoyaltyServer()
        val port = server.start()
        val app = VistaApplication.getCurrent()!!
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("baseUrl", "http://127.0.0.1:$port/").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView
        println("VistaApplication created; API stand-in on port $port; MainActivity shows: \"${screen.text}\"")
        server.stop()
    }
}
