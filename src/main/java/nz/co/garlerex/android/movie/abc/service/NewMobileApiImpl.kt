/*
 * Sends mobile API calls through LoyaltyV1ApiImpl.send, which posts a JSON map. authenticate turns
 * the request into a map, adds the access token under "accessToken" and casts the answer to
 * AuthenticateLoyaltyModel. Each of the three companion helpers only applies a function to a
 * value.
 */
package nz.co.garlerex.android.movie.abc.service

import com.android.volley.VolleyError
import com.google.inject.Inject
import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1ApiImpl
import nz.co.garlerex.android.movie.mobileApi.json.Json
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyRequest
import nz.co.garlerex.android.movie.mobileApi.service.NewMobileApi

/** The mobile API calls; they go out through the loyalty client's connection. */
class NewMobileApiImpl @Inject constructor(private val api: LoyaltyV1ApiImpl) : NewMobileApi {

    /**
     * A VolleyError carrying a network response becomes a ResponseError built from its HTTP
     * status; for example, a 403 answer gives ResponseError(403). Other errors, including a
     * VolleyError without a response, pass through unchanged.
     */
    override fun authenticate(request: AuthenticateLoyaltyRequest, accessToken: String?): Single<AuthenticateLoyaltyModel> =
            api.send("mobile/authenticate", AuthenticateLoyaltyModel::class.java, Json.toMap(request) + ("accessToken" to accessToken))
                    .cast(AuthenticateLoyaltyModel::class.java)
                    .onErrorResumeNext { e: Throwable -> Single.error((e as? VolleyError)?.networkResponse?.let { ResponseError(it.statusCode) } ?: e) }

    companion object {
        @JvmStatic
        fun mapWithTransform(value: Any?, fn: (Any?) -> Any?): Any? = fn(value)

        @JvmStatic
        fun mapWithConverter(value: Any?, fn: (Any?) -> Any?): Any? = fn(value)

        @JvmStatic
        fun mapWithSelector(value: Any?, fn: (Any?) -> Any?): Any? = fn(value)
    }
}
