package unnamed

/** Hears the gateway configuration once it is loaded, or the error that kept it away. */
interface yx {
    fun a(configuration: bw?, error: Exception?)
}
