/*
 * Robolectric tests of the application object that `getCurrent` returns. They check that its
 * injector binds two interfaces to the expected implementations, that its id generator gives
 * distinct values, and that `MainActivity` shows the app name as its first content view. They also
 * check that rerunning `onCreate` applies a saved override for `flavor`, ignores an unrecognised
 * saved key and keeps `versionName` at the build value.
 */
package nz.co.garlerex.android.movie.abc

import android.content.Context
import android.widget.TextView
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepositoryImpl
import nz.co.garlerex.android.movie.abc.permissions.PermissionManager
import nz.co.garlerex.android.movie.abc.permissions.PermissionManagerImpl
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VistaApplicationTest {

    @Test
    fun launchCreatesApplicationInjectorAndMainActivity() {
        // The `!!` fails the test at once if no current application has been set.
        val app = VistaApplication.getCurrent()!!
        assertTrue(app.injector.getInstance(LoyaltyRepository::class.java) is LoyaltyRepositoryImpl)
        assertTrue(app.injector.getInstance(PermissionManager::class.java) is PermissionManagerImpl)
        // Two successive calls must give different values, so a generator that returns a constant
        // fails here.
        assertNotEquals(VistaApplication.generateUniqueId(), VistaApplication.generateUniqueId())

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first child of the content frame is cast to `TextView`, so this throws
        // `ClassCastException` if `MainActivity` sets any other kind of root view.
        val screen = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView
        assertEquals(app.getString(R.string.app_name), screen.text.toString())
    }

    @Test
    fun startupChainAppliesOnlySavedOverrides() {
        val app = VistaApplication.getCurrent()!!
        assertEquals(BuildConfig.VERSION_NAME, app.config.values["versionName"])
        // `commit` writes synchronously, so both overrides are stored before `onCreate` runs again
        // below.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("flavor", "other").putString("unknown", "x").commit()
        // `onCreate` is called a second time on the same instance to replay startup with the saved
        // preferences.
        app.onCreate()
        assertEquals("other", app.config.values["flavor"])
        assertEquals(BuildConfig.VERSION_NAME, app.config.values["versionName"])
        // A saved key with no matching config entry is dropped, not added.
        assertTrue("unknown" !in app.config.values)
        // Rerunning `onCreate` must keep the same instance as the current application.
        assertSame(app, VistaApplication.getCurrent())
    }
}
