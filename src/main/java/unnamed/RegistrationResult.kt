package unnamed

/** A push registration's result: its token. */
class RegistrationResult(@JvmField val token: String)
