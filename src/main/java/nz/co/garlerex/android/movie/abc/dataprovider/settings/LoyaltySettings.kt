/*
 * Reads loyalty settings on each access: the sign-in-by-email flag from the app's settings file,
 * false when unset, and the default club id from resources.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings

import android.content.Context
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R

class LoyaltySettings @Inject constructor(private val context: Context) {
    val signInUsingEmail: Boolean get() = context.appSettings().getBoolean("signInUsingEmail", false)
    val defaultClubId: String get() = context.getString(R.string.default_club_id)
}
