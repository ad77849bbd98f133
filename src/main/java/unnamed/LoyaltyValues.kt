/*
 * Plain data holders for a push token, a member's item lists, member activity and message replies;
 * field names stay capitalized.
 */
package unnamed

data class PushToken(var token: String?)

class MemberItems {
    var AdvanceBookingList: List<Any>? = null
    var ConcessionList: List<Any>? = null
    var DiscountList: List<Any>? = null
    var TicketTypeList: List<Any>? = null
}

data class MemberActivity(var MemberId: String?, var ActivityType: String?, var ActivityValue: String? = null)

data class MessageReply(var RecognitionId: Int, var MessageId: String?, var MessageData: String?)
