package unnamed

/** The gateway configuration: supported card scheme names, whether 3-D Secure and UnionPay are enabled. */
open class GatewayConfiguration(@JvmField val cardSchemeNames: List<String>, @JvmField val threeDSecureEnabled: Boolean, @JvmField val unionPayEnabled: Boolean)
