package nz.co.garlerex.android.movie.abc.feature.pushnotification

import com.google.inject.Singleton
import unnamed.TaskCallbackDispatcher
import unnamed.RegistrationResult
import unnamed.OnSuccessListener

/** Push registration: keeps the registration id that the push provider gives. */
@Singleton
class PushServiceImpl : PushService {
    override var registrationId = ""
        private set

    /** The callback for the push provider's registration result; [listener] hears the new id. */
    fun registrationCallback(listener: PushService.OnPushNotificationRegisteredListener): OnSuccessListener =
        TaskCallbackDispatcher(0, this, listener)

    companion object {
        @JvmStatic
        fun updateRegistrationId(service: PushServiceImpl, listener: PushService.OnPushNotificationRegisteredListener, result: RegistrationResult) {
            service.registrationId = result.token
            listener.onPushNotificationRegistered(result.token)
        }
    }
}
