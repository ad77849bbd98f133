/*
 * Holds the bodies of loyalty API requests: every request class here except
 * RefreshLoyaltyTokenRequest extends Request and so carries the session id and optional client
 * class and id. ValidateMemberRequest keeps its fields private, is filled through setters, and
 * toV1 turns it into a map keyed by the V1 validate call's field names, where login, email and
 * password become MemberLogin, MemberEmail and MemberPassword.
 */
package nz.co.garlerex.android.framework.service.requests

import unnamed.MemberActivity

/** Fields every loyalty API request carries. */
open class Request {
    @JvmField var UserSessionId: String? = null
    @JvmField var OptionalClientClass: String? = null
    @JvmField var OptionalClientId: String? = null
}

/** The member as the loyalty API sends and receives it. */
class LoyaltyMember(
    var MemberId: String? = null,
    var Username: String? = null,
    var Email: String? = null,
    var Password: String? = null,
    var IsAnonymous: Boolean = false,
    var ClubId: String? = null,
    var PushToken: String? = null,
    var PhotoUrl: String? = null,
    var CardNumber: String? = null,
    var Balance: Double = 0.0
)

class LoyaltyRequest : Request() {
    /**
     * Nullable here, while UpdateMemberRequest requires a member through lateinit.
     */
    var LoyaltyMember: LoyaltyMember? = null
}

class UpdateMemberRequest : Request() {
    var UpdatePreferences = false
    /**
     * Reading LoyaltyMember before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var LoyaltyMember: LoyaltyMember
}

class GetMemberItemListRequest : Request() {
    var GetTicketTypes = false
    var GetDiscounts = false
    var GetConcessions = false
    var GetAdvanceBookings = false
}

class MarkMessageAsReadRequest : Request() {
    var RecognitionId = 0
    var MessageId: Int? = null
    var MarkResponded = false
}

class RespondMemberMessageRequest : Request() {
    var RecognitionId = 0
    var MessageId: String? = null
    var MessageData: String? = null
}

class AddMemberActivityRequest : Request() {
    /**
     * Starts as an empty array rather than null.
     */
    var Items: Array<MemberActivity> = emptyArray()
}

/**
 * Carries only the refresh token; it does not extend Request, so it has no session id or client
 * fields.
 */
class RefreshLoyaltyTokenRequest(val refreshToken: String)

class ValidateMemberRequest : Request() {
    /**
     * Private, so toV1 is the only way these values leave the object; a null value stays in the
     * map as a null entry rather than being dropped.
     */
    private var login: String? = null
    private var email: String? = null
    private var memberId: String? = null
    private var password: String? = null
    private var returnMember = false
    private var includeAdvanceBooking = false

    /**
     * Sets the inherited UserSessionId, which toV1 sends under the same key.
     */
    fun setUserSessionId(userSessionId: String?) { UserSessionId = userSessionId }
    fun setLogin(login: String?) { this.login = login }
    fun setEmail(email: String?) { this.email = email }
    fun setMemberId(memberId: String?) { this.memberId = memberId }
    fun setPassword(password: String?) { this.password = password }
    fun setReturnMember(returnMember: Boolean) { this.returnMember = returnMember }
    fun setIncludeAdvanceBooking(includeAdvanceBooking: Boolean) { this.includeAdvanceBooking = includeAdvanceBooking }

    /** The body of the V1 validate call. */
    fun toV1(): Map<String, Any?> = mapOf("UserSessionId" to UserSessionId, "MemberLogin" to login, "MemberEmail" to email,
            "MemberId" to memberId, "MemberPassword" to password, "ReturnMember" to returnMember,
            "IncludeAdvanceBooking" to includeAdvanceBooking, "OptionalClientClass" to OptionalClientClass, "OptionalClientId" to OptionalClientId)
}
