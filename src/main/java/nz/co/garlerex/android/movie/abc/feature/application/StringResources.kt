/*
 * Looks up a string resource by id through the injected Context, formatting it with the given
 * arguments.
 */
package nz.co.garlerex.android.movie.abc.feature.application

import android.content.Context
import com.google.inject.Inject

class StringResources @Inject constructor(private val context: Context) {
    fun getString(id: Int, vararg formatArgs: Any?): String = context.getString(id, *formatArgs)
}
