/*
 * Session ids for a user and an order; only orderId is non-null.
 */
package nz.co.garlerex.android.movie.abc.feature.userSessionManager

data class UserSessionToken(val userSessionId: String?, val orderId: String, val clientSessionId: String?)
