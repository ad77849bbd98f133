package unnamed

/** A destination in the app that a push notification or message opens. */
class Destination(@JvmField val name: String)
