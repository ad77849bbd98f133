package unnamed

/** A state whose [count] a reducer lowers. */
data class CountState(@JvmField val count: Int)
