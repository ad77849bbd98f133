package nz.co.garlerex.android.movie.mobileApi.models

enum class ResultCode {
    OK,
    MemberPasswordIncorrect,
    LoyaltyUserNameAlreadyExists,
    LoyaltyUserAlreadyRegistered,
    LoyaltyNotSupportedAtCinema,
    UnexpectedError
}

/** An HTTP error answer of the API. */
class ResponseError(val statusCode: Int) : Exception("HTTP $statusCode")
