/*
 * Converts the API's loyalty member into the domain LoyaltyMember field by field, wrapping a
 * non-null push token in PushToken; null gives null.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import nz.co.garlerex.android.framework.service.requests.LoyaltyMember as LoyaltyMemberEntity
import unnamed.LoyaltyMember
import unnamed.PushToken

fun LoyaltyMemberEntity?.toDomain(): LoyaltyMember? = this?.let {
    LoyaltyMember(it.MemberId, it.Username, it.Email, it.Password, it.IsAnonymous, it.ClubId, it.PushToken?.let(::PushToken), it.PhotoUrl, it.CardNumber, it.Balance)
}
