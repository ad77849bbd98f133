/*
 * Carries the access token for a social sign-on login; the token may be null.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.model

data class SSOLoginParams(val accessToken: String?)
