package nz.co.garlerex.android.movie.abc.service.restdata

import io.reactivex.internal.operators.single.b
import nz.co.garlerex.android.movie.abc.service.ConnectApiBase
import okhttp3.HttpUrl
import okhttp3.Request

/** Reads data from the REST data API. */
class RestDataApiImpl {
    companion object {
        /** Emits the JSON found at the built URL. */
        @JvmStatic
        fun fetchJson(api: RestDataApiImpl, url: HttpUrl.Builder, emitter: b.a) =
            ConnectApiBase.send(Request.Builder().url(url.build()), Any::class.java, emitter)
    }
}
