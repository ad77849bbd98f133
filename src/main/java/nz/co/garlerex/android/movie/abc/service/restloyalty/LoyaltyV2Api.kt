package nz.co.garlerex.android.movie.abc.service.restloyalty

import nz.co.garlerex.android.framework.service.requests.RefreshLoyaltyTokenRequest
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import unnamed.LoyaltyMember
import io.reactivex.Single

interface LoyaltyV2Api {
    fun refreshLoyaltyToken(request: RefreshLoyaltyTokenRequest): Single<LoyaltyToken>
    fun getLoyaltyMember(accessToken: String): Single<LoyaltyMember>
}
