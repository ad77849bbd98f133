package nz.co.garlerex.android.movie.abc.feature.ratings

/** Whether users are asked to rate the films they booked. */
interface IRatingSettingsService {
    val isRatingEnabled: Boolean
}
