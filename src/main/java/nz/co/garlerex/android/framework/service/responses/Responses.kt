/*
 * Answer models for the service: a base holding the result code and error text, plus answers for
 * validating a member and listing a member's items, each subtype adding its own fields and derived
 * read-only views.
 */
package nz.co.garlerex.android.framework.service.responses

import nz.co.garlerex.android.framework.service.requests.LoyaltyMember
import nz.co.garlerex.android.framework.service.responses.loyalty.toDomain
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import unnamed.MessageData

open class Response {
    @JvmField var Result: ResultCode? = null
    @JvmField var ErrorDescription: String? = null

    /** The result code, UnexpectedError when the answer has none. */
    val result: ResultCode get() = Result ?: ResultCode.UnexpectedError
}

class ValidateMemberResponse : Response() {
    var LoyaltyMember: LoyaltyMember? = null
    var LoyaltySessionToken: String? = null

    /**
     * Mapped again on every read, so it always follows the current LoyaltyMember value.
     */
    val member get() = LoyaltyMember.toDomain()
    val sessionId get() = LoyaltySessionToken
}

class GetMemberItemListResponse : Response() {
    var AdvanceBookingList: List<Any>? = null
    var ConcessionList: List<Any>? = null
    var DiscountList: List<Any>? = null
    var TicketTypeList: List<Any>? = null
    /**
     * Starts empty rather than null, unlike the other lists here.
     */
    var MessageList: List<MessageData> = emptyList()
}
