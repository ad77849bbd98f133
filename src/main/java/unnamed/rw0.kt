package unnamed

/** A push registration's result: its token. */
class rw0(@JvmField val a: String)
