/*
 * Holds a loyalty member's details, every field with a default, and converts them to the service's
 * request type.
 */
package unnamed

import nz.co.garlerex.android.framework.service.requests.LoyaltyMember as LoyaltyMemberEntity

/** The loyalty member. */
data class LoyaltyMember(
    var memberId: String? = null,
    var username: String? = null,
    var email: String? = null,
    var password: String? = null,
    var anonymous: Boolean = false,
    var clubId: String? = null,
    var pushToken: PushToken? = null,
    var photoUrl: String? = null,
    var barcode: String? = null,
    var balance: Double = 0.0
) {
    /**
     * Passes the push token's string, null when no token is set. Arguments are positional, so
     * their order must match the request constructor.
     */
    fun toRequestMember() = LoyaltyMemberEntity(memberId, username, email, password, anonymous, clubId, pushToken?.token, photoUrl, barcode, balance)
}
