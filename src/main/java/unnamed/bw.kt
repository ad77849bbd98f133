package unnamed

/** The gateway configuration: supported card scheme names (l), 3-D Secure enabled (h), UnionPay enabled (i). */
open class bw(@JvmField val l: List<String>, @JvmField val h: Boolean, @JvmField val i: Boolean)
