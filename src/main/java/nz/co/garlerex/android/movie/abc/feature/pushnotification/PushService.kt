package nz.co.garlerex.android.movie.abc.feature.pushnotification

interface PushService {
    /** The device's push registration id, empty until registered. */
    val registrationId: String

    interface OnPushNotificationRegisteredListener {
        fun onPushNotificationRegistered(registrationId: String)
    }
}
