/*
 * A signup failure carrying its reason; without a description, the message is the reason's name.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup

enum class LoyaltyCreateMemberExceptionReason { USERNAME_IN_USE, MEMBER_EXISTS, LOYALTY_UNSUPPORTED, UNKNOWN }

class LoyaltyCreateMemberException(val reason: LoyaltyCreateMemberExceptionReason, description: String? = null) : Exception(description ?: reason.name)
