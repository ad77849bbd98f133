/*
 * A password change failure; its message is the name of its reason.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword

enum class UpdateMemberPasswordExceptionReason { NEW_PASSWORD_IS_OLD_PASSWORD, ORIGINAL_PASSWORD_INCORRECT }

class UpdateMemberPasswordException(val reason: UpdateMemberPasswordExceptionReason) : Exception(reason.name)
