package unnamed

/** Hears the gateway configuration once it is loaded, or the error that kept it away. */
interface ConfigurationListener {
    fun onConfiguration(configuration: GatewayConfiguration?, error: Exception?)
}
