/*
 * Declares the token-based loyalty calls: refreshing a loyalty token and getting the member for an
 * access token, each as a Single.
 */
package nz.co.garlerex.android.movie.abc.service.restloyalty

import io.reactivex.Single
import nz.co.garlerex.android.framework.service.requests.RefreshLoyaltyTokenRequest
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import unnamed.LoyaltyMember

interface LoyaltyV2Api {
    fun refreshLoyaltyToken(request: RefreshLoyaltyTokenRequest): Single<LoyaltyToken>
    fun getLoyaltyMember(accessToken: String): Single<LoyaltyMember>
}
