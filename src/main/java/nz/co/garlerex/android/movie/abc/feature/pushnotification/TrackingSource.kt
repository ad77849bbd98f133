package nz.co.garlerex.android.movie.abc.feature.pushnotification

/** Where a tracked destination was opened from. */
enum class TrackingSource {
    PUSH_NOTIFICATION,
    IN_APP_MESSAGE
}
