/*
 * A booking, known here only by its id, which may be null.
 */
package nz.co.garlerex.android.movie.abc.models

class Booking {
    var bookingId: String? = null
}
