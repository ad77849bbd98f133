package unnamed

/** A destination in the app that a push notification or message opens. */
class j91(@JvmField val a: String)
