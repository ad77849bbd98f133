/*
 * Sends the token-based loyalty calls through LoyaltyV1ApiImpl.send. An HTTP 401 answer becomes
 * LoyaltyAccessTokenExpiredException, and other errors pass through unchanged.
 */
package nz.co.garlerex.android.movie.abc.service.restloyalty

import com.android.volley.VolleyError
import com.google.inject.Inject
import io.reactivex.Single
import nz.co.garlerex.android.framework.service.requests.LoyaltyMember as LoyaltyMemberEntity
import nz.co.garlerex.android.framework.service.requests.RefreshLoyaltyTokenRequest
import nz.co.garlerex.android.framework.service.responses.loyalty.toDomain
import nz.co.garlerex.android.movie.abc.service.LoyaltyAccessTokenExpiredException
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import unnamed.LoyaltyMember
import unnamed.RouterConsumer

/** The token-based loyalty calls; they go out through the V1 client's connection. */
class LoyaltyV2ApiImpl @Inject constructor(private val api: LoyaltyV1ApiImpl) : LoyaltyV2Api {

    /** A refused token (HTTP 401) means the session has expired. */
    private fun <T> Single<T>.expiredOn401(): Single<T> = onErrorResumeNext { e: Throwable ->
        Single.error(if ((e as? VolleyError)?.networkResponse?.statusCode == 401) LoyaltyAccessTokenExpiredException() else e)
    }

    /**
     * The cast comes before expiredOn401, so a ClassCastException passes through unchanged, while
     * a 401 on the refresh itself also becomes the expired-token error.
     */
    override fun refreshLoyaltyToken(request: RefreshLoyaltyTokenRequest): Single<LoyaltyToken> =
            api.send("loyalty/v2/token/refresh", LoyaltyToken::class.java, request).cast(LoyaltyToken::class.java).expiredOn401()

    override fun getLoyaltyMember(accessToken: String): Single<LoyaltyMember> =
            api.send("loyalty/v2/member", LoyaltyMemberEntity::class.java, mapOf("accessToken" to accessToken))
                    .map { RouterConsumer({ entity -> (entity as LoyaltyMemberEntity).toDomain() }, 6).apply(it) as LoyaltyMember }.expiredOn401()

    companion object {
        // The helpers only apply fn to value and return the result.
        @JvmStatic
        fun mapWithTransform(value: Any?, fn: (Any?) -> Any?): Any? = fn(value)

        @JvmStatic
        fun mapWithConverter(value: Any?, fn: (Any?) -> Any?): Any? = fn(value)

        @JvmStatic
        fun mapWithSelector(value: Any?, fn: (Any?) -> Any?): Any? = fn(value)
    }
}
