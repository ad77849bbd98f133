/*
 * Answers IContextProvider from lifecycle callbacks: created, started and resumed each overwrite
 * the held activity, pause, stop and save leave it as it is, and destroy clears it only when it is
 * the activity held. One instance is registered with the application in VistaApplication and
 * shared through Guice.
 */
package nz.co.garlerex.android.movie.abc.appservice

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.inject.Singleton

/**
 * Registered with the application, it keeps the activity most recently created, started or resumed
 * until that activity is destroyed.
 */
@Singleton
class ContextProvider : IContextProvider, Application.ActivityLifecycleCallbacks {
    /**
     * Null before the first callback and after the held activity is destroyed;
     * NavigationControllerImpl's checkNotNull fails at such times.
     */
    private var currentActivity: Activity? = null

    override fun getCurrentActivity() = currentActivity

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { currentActivity = activity }

    override fun onActivityStarted(activity: Activity) { currentActivity = activity }

    override fun onActivityResumed(activity: Activity) { currentActivity = activity }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Identity check: when activity A starts B and A is destroyed afterwards, B stays held.
        if (currentActivity === activity) currentActivity = null
    }
}
