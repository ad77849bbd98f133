package unnamed

/** Hears whether a 3-D Secure verification should be requested. */
interface ThreeDSecureCallback {
    fun onThreeDSecureEnabled(enabled: Boolean)
}
