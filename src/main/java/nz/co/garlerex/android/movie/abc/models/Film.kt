/*
 * A film's opening date, which may be null, and whether it has sessions.
 */
package nz.co.garlerex.android.movie.abc.models

import java.util.Date

class Film {
    var openingDate: Date? = null
    var hasSessions = false
}
