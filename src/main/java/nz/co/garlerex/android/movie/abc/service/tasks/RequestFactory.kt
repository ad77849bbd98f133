package nz.co.garlerex.android.movie.abc.service.tasks

import nz.co.garlerex.android.framework.service.requests.Request
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings

object RequestFactory {
    /** A new request of the given type carrying the app's client class and id. */
    @JvmStatic
    fun create(type: Class<out Request>, settings: ConnectivitySettings): Any = type.getDeclaredConstructor().newInstance().also {
        it.OptionalClientClass = settings.clientClass
        it.OptionalClientId = settings.clientId
    }
}
