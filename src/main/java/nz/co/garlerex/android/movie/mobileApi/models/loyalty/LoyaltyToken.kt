/*
 * Loyalty token models, the token's payload and the errors raised over missing tokens.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import org.joda.time.Instant

class LoyaltyToken(var accessToken: String? = null, var refreshToken: String? = null, var expiresAt: Long = 0) {
    /**
     * Reads expiresAt as milliseconds since the epoch, so the default 0 gives the epoch itself.
     */
    val expiryDate: Instant get() = Instant(expiresAt)
}

class LoyaltyTokenPayload(val sub: String? = null, val iss: String? = null)

enum class LoyaltyTokenExceptionReason { MISSING_LOYALTY_TOKEN, MISSING_REFRESH_TOKEN }

/**
 * Uses the reason's name as its message, such as MISSING_REFRESH_TOKEN.
 */
class LoyaltyTokenException(val reason: LoyaltyTokenExceptionReason) : Exception(reason.name)

class DecodeException(message: String) : Exception(message)
