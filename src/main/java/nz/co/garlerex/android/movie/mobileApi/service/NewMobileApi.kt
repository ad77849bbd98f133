package nz.co.garlerex.android.movie.mobileApi.service

import io.reactivex.Single
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyRequest

interface NewMobileApi {
    /** Authenticates a loyalty member; accessToken, when given, goes beside the request. */
    fun authenticate(request: AuthenticateLoyaltyRequest, accessToken: String?): Single<AuthenticateLoyaltyModel>
}
