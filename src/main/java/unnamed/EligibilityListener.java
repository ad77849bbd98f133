package unnamed;

/** Hears whether a nonce should go through 3-D Secure; the configuration check answers it as a ThreeDSecureCallback. */
public interface EligibilityListener extends ThreeDSecureCallback {
    void onEligibilityResult(boolean eligible);

    @Override
    default void onThreeDSecureEnabled(boolean enabled) {
        onEligibilityResult(enabled);
    }
}
