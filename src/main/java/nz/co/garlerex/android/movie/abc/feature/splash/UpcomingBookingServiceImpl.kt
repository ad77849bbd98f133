package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.utils.Optional

/** Finds the next upcoming booking; a failed lookup gives none. */
class UpcomingBookingServiceImpl {
    companion object {
        @JvmStatic
        fun recover(t: Throwable) = Optional.None
    }
}
