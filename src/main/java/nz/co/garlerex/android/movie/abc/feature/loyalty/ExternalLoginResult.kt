/*
 * Result of a login with an external issuer's token; any of its three parts may be null.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenPayload
import unnamed.LoyaltyMember

data class ExternalLoginResult(val accessToken: String?, val payload: LoyaltyTokenPayload?, val loyaltyMember: LoyaltyMember?)
