package unnamed

/** The gateway configuration: supported card scheme names, whether 3-D Secure and UnionPay are enabled. */
open class GatewayConfiguration(@JvmField val supportedCardTypes: List<String>, @JvmField val isThreeDSecureEnabled: Boolean, @JvmField val isUnionPayEnabled: Boolean)
