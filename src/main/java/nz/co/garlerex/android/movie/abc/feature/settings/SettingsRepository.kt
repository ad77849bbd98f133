/*
 * Reads the login mode from context.appSettings() each time currentSettings is read. A missing
 * value gives null, and a stored name that matches no LoginMode constant makes valueOf throw.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

import android.content.Context
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoginMode
import nz.co.garlerex.android.movie.abc.dataprovider.settings.appSettings

class SettingsRepository @Inject constructor(private val context: Context) {
    class Settings(val loginMode: LoginMode)

    /** The settings in force, or null while none are set. */
    val currentSettings: Settings? get() = context.appSettings().getString("loginMode", null)?.let { Settings(LoginMode.valueOf(it)) }
}
