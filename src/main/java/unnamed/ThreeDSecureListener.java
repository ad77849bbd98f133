package unnamed;

import com.braintreepayments.api.ThreeDSecureResult;

/** Hears a 3-D Secure result, or the error that stopped the verification. */
public interface ThreeDSecureListener {
    void onThreeDSecureResult(ThreeDSecureResult result, Exception error);
}
