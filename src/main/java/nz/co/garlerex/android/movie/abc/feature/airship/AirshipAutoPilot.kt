/*
 * A process-wide object holding two in-memory switches, set through Java-static setters;
 * notifications start on and automation unpaused.
 */
package nz.co.garlerex.android.movie.abc.feature.airship

/** The app's push and in-app automation switches. */
object AirshipAutoPilot {
    var notificationsOn = true
    var automationPaused = false

    @JvmStatic
    fun setNotificationsEnabled(enabled: Boolean) { notificationsOn = enabled }

    @JvmStatic
    fun setInAutomationPaused(paused: Boolean) { automationPaused = paused }
}
