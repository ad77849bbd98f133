/*
 * Implements the loyalty member calls as JSON POSTs to paths under the configured base URL. Every
 * call goes through send. When the request is already a map, send uses it as the body; otherwise
 * it converts the request with Json.toMap. send then wraps a Callback in a Single, and the
 * companion's post does the HTTP exchange. Errors arrive as VolleyError, and they carry a
 * NetworkResponse only for an HTTP status of 400 or above; LoyaltyV2ApiImpl and NewMobileApiImpl
 * read that status code.
 */
package nz.co.garlerex.android.movie.abc.service.restloyalty

import com.android.volley.NetworkResponse
import com.android.volley.VolleyError
import com.google.inject.Inject
import io.reactivex.Single
import io.reactivex.internal.operators.single.b
import java.net.HttpURLConnection
import java.net.URL
import nz.co.garlerex.android.framework.service.requests.AddMemberActivityRequest
import nz.co.garlerex.android.framework.service.requests.GetMemberItemListRequest
import nz.co.garlerex.android.framework.service.requests.LoyaltyRequest
import nz.co.garlerex.android.framework.service.requests.MarkMessageAsReadRequest
import nz.co.garlerex.android.framework.service.requests.RespondMemberMessageRequest
import nz.co.garlerex.android.framework.service.requests.UpdateMemberRequest
import nz.co.garlerex.android.framework.service.responses.GetMemberItemListResponse
import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.framework.service.responses.ValidateMemberResponse
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.mobileApi.json.Json
import unnamed.Callback
import unnamed.LoyaltyMember
import unnamed.RouterConsumer

class LoyaltyV1ApiImpl @Inject constructor(private val connectivitySettings: ConnectivitySettings) : LoyaltyV1Api {

    /** Posts body as JSON to the API path through Callback; the answer is read as type. */
    internal fun send(path: String, type: Class<*>, body: Any?): Single<Any?> =
            Single.create { Callback(path, type, body as? Map<*, *> ?: Json.toMap(body), this, 11).subscribe(b.a(it)) }

    /**
     * For calls answered by a plain Response; cast fails the Single with a ClassCastException if
     * the parsed value has another type.
     */
    private fun result(path: String, body: Any?) = send(path, Response::class.java, body).cast(Response::class.java)

    /**
     * The token goes in under "AccessToken", even when null, replacing any request field of that
     * name.
     */
    private fun withToken(request: Any, accessToken: String?) = Json.toMap(request) + ("AccessToken" to accessToken)

    override fun createLoyaltyMember(request: LoyaltyRequest, accessToken: String?) = result("loyalty/v1/member/create", withToken(request, accessToken))

    override fun getLoyaltyMemberItems(request: GetMemberItemListRequest): Single<GetMemberItemListResponse> =
            send("loyalty/v1/member/items", GetMemberItemListResponse::class.java, request).cast(GetMemberItemListResponse::class.java)

    override fun getLoyaltyMemberMessages(request: GetMemberItemListRequest): Single<GetMemberItemListResponse> =
            send("loyalty/v1/member/messages", GetMemberItemListResponse::class.java, request).cast(GetMemberItemListResponse::class.java)

    /**
     * The lambda given to RouterConsumer casts the answer to ValidateMemberResponse and returns
     * its member. When member is null, it throws a VolleyError named after response.result.
     */
    override fun getMember(userSessionId: String?): Single<LoyaltyMember> =
            send("loyalty/v1/member/get", ValidateMemberResponse::class.java, mapOf("UserSessionId" to userSessionId))
                    .map { RouterConsumer({ response -> (response as ValidateMemberResponse).member ?: throw VolleyError(response.result.name) }, 4).apply(it) as LoyaltyMember }

    override fun markMessageAsRead(request: MarkMessageAsReadRequest) = result("loyalty/v1/member/messages/read", request)

    override fun replyToLoyaltyMessage(request: RespondMemberMessageRequest) = result("loyalty/v1/member/messages/reply", request)

    override fun trackUserActivity(request: AddMemberActivityRequest) = result("loyalty/v1/member/activity", request)

    override fun updateLoyaltyMember(request: UpdateMemberRequest, accessToken: String?) = result("loyalty/v1/member/update", withToken(request, accessToken))

    override fun validateLoyaltyMember(request: Map<String, Any?>): Single<ValidateMemberResponse> =
            send("loyalty/v1/member/validate", ValidateMemberResponse::class.java, request).cast(ValidateMemberResponse::class.java)

    companion object {
        /**
         * Callback's request body: posts the map to the path under the base URL and emits the JSON
         * answer read as type. An HTTP error answer is a VolleyError with its status code.
         */
        @JvmStatic
        fun post(path: String, type: Class<*>, body: Map<*, *>, api: LoyaltyV1ApiImpl, emitter: b.a) {
            try {
                // Base URL and path are joined by plain concatenation, and these paths start
                // without a slash, so the base URL has to end with one.
                val connection = URL(api.connectivitySettings.baseUrl + path).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                // Needed before outputStream can send a request body.
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(Json.toJson(body).toByteArray()) }
                val code = connection.responseCode
                // Below 400 the body stream is read, otherwise the error stream. A null stream, as
                // errorStream can be when there is no body, gives an empty array.
                val answer = (if (code < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
                // For example, a 200 emits the JSON parsed as type, while a 401 emits a
                // VolleyError whose networkResponse.statusCode is 401.
                if (code < 400) emitter.onSuccess(Json.parse(String(answer), type))
                else emitter.onError(VolleyError(NetworkResponse(code, answer, emptyMap(), false)))
            } catch (e: Exception) {
                // Connection failures and parse failures land here. They are wrapped without a
                // NetworkResponse, so they carry no status code.
                emitter.onError(VolleyError(e))
            }
        }

        // Each helper only applies fn to value and returns the result.
        @JvmStatic
        fun mapWithTransform(value: Any?, fn: (Any?) -> Any?): Any? = fn(value)

        @JvmStatic
        fun mapWithConverter(value: Any?, fn: (Any?) -> Any?): Any? = fn(value)
    }
}
