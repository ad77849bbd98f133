package nz.co.garlerex.android.movie.abc.feature.splash.impl

import android.net.Uri
import com.google.inject.Inject
import io.reactivex.internal.operators.single.b
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.service.ConnectApiBase
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Handles invites from friends: reads invite links and sends invite requests to the API server. */
class InviteFriendHandlingServiceImpl @Inject constructor(val settings: ConnectivitySettings) {
    companion object {
        /** Emits the booking id that an invite link carries ("" for none). */
        @JvmStatic
        fun emitInviteBookingId(service: InviteFriendHandlingServiceImpl, link: String, emitter: b.a) =
            emitter.onSuccess(Uri.parse(link).getQueryParameter("bookingId") ?: "")

        /** Sends [method] [path] with the JSON [body] and emits the JSON answer. */
        @JvmStatic
        fun restClient(service: InviteFriendHandlingServiceImpl, method: String, path: String, body: String?, emitter: b.a) =
            ConnectApiBase.send(
                Request.Builder().url(service.settings.baseUrl + path).method(method, body?.toRequestBody("application/json".toMediaType())),
                Any::class.java, emitter
            )
    }
}
