/*
 * Gives the activity the app treats as current, or null when none.
 */
package nz.co.garlerex.android.movie.abc.appservice

import android.app.Activity

interface IContextProvider {
    fun getCurrentActivity(): Activity?
}
