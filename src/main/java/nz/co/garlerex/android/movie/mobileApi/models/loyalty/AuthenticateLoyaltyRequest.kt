/*
 * Models loyalty authentication. Each credential class fixes its own authentication type name, and
 * from copies that name out next to the credentials. The wrapper then carries the type as a field
 * of its own.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import nz.co.garlerex.android.framework.service.requests.LoyaltyMember

/** The credentials of one way to authenticate. */
sealed class AuthenticateRequest(@Transient val authenticationType: String)

class AuthenticateRequestPassword(val username: String?, val password: String?) : AuthenticateRequest("Password")

class AuthenticateRequestAnonymous(val memberId: String?) : AuthenticateRequest("Anonymous")

class AuthenticateRequestExternal(val accessToken: String?, val issuer: String?) : AuthenticateRequest("External")

/** Authenticates with the loyalty access token sent beside the request. */
object AuthenticateRequestToken : AuthenticateRequest("Token")

/**
 * Takes the type name as its own field, since the credentials' copy is transient and serializers
 * that skip transient fields leave it out.
 */
class AuthenticateLoyaltyRequest(val authenticationType: String, val credentials: AuthenticateRequest) {
    companion object {
        @JvmStatic
        fun from(request: AuthenticateRequest) = AuthenticateLoyaltyRequest(request.authenticationType, request)
    }
}

/**
 * Holds what authentication returns: the member, their token and a session id. Each may be null.
 */
class AuthenticateLoyaltyModel(var loyaltyMember: LoyaltyMember? = null, var loyaltyToken: LoyaltyToken? = null, var userSessionId: String? = null)
