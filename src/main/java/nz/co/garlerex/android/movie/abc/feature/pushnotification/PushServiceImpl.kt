package nz.co.garlerex.android.movie.abc.feature.pushnotification

import com.google.inject.Singleton
import unnamed.TaskCallbackDispatcher
import unnamed.rw0
import unnamed.um1

/** Push registration: keeps the registration id that the push provider gives. */
@Singleton
class PushServiceImpl : PushService {
    override var registrationId = ""
        private set

    /** The callback for the push provider's registration result; [listener] hears the new id. */
    fun registrationCallback(listener: PushService.OnPushNotificationRegisteredListener): um1 =
        TaskCallbackDispatcher(0, this, listener)

    companion object {
        @JvmStatic
        fun a(service: PushServiceImpl, listener: PushService.OnPushNotificationRegisteredListener, result: rw0) {
            service.registrationId = result.a
            listener.onPushNotificationRegistered(result.a)
        }
    }
}
