package nz.co.garlerex.android.movie.abc.dataprovider.settings

import android.content.Context
import android.content.SharedPreferences
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R

/** The app's settings file; values set there override the resource defaults. */
internal fun Context.appSettings(): SharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE)

class ConnectivitySettings @Inject constructor(private val context: Context) {
    /** The API's base URL, ending with "/". */
    val baseUrl: String get() = context.appSettings().getString("baseUrl", null) ?: context.getString(R.string.api_base_url)
    val clientClass: String get() = context.getString(R.string.client_class)
    val clientId: String get() = context.getString(R.string.client_id)
}
