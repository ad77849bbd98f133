package nz.co.garlerex.android.movie.abc.service

/** The loyalty access token can no longer be used or refreshed. */
class LoyaltyAccessTokenExpiredException : Exception("Loyalty access token expired")

/** The saved login no longer works; the member has to log in again. */
class UnrecoverableLoginErrorException(message: String? = null) : Exception(message)
