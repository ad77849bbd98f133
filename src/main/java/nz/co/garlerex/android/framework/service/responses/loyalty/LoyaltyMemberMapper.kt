package nz.co.garlerex.android.framework.service.responses.loyalty

import nz.co.garlerex.android.framework.service.requests.LoyaltyMember
import unnamed.PushToken
import unnamed.Response2

fun LoyaltyMember?.toDomain(): Response2? = this?.let {
    Response2(it.MemberId, it.Username, it.Email, it.Password, it.IsAnonymous, it.ClubId, it.PushToken?.let(::PushToken), it.PhotoUrl, it.CardNumber, it.Balance)
}
