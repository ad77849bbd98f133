// Stand-in for the Braintree SDK's 3-D Secure client: b is its gateway client; a(request, callback) is the gateway's lookup, which answers not authenticated (an error, no result) unless a test sets authenticated, and then verifies the request's nonce as a card nonce.
package com.braintreepayments.api;

import unnamed.PaymentApiClient;
import unnamed.ThreeDSecureListener;

public class m {
    public final PaymentApiClient b;
    public boolean authenticated;

    public m(PaymentApiClient b) {
        this.b = b;
    }

    public void a(ThreeDSecureRequest request, ThreeDSecureListener callback) {
        if (authenticated) {
            callback.onThreeDSecureResult(new ThreeDSecureResult(new CardNonce(request.a)), null);
        } else {
            callback.onThreeDSecureResult(null, new Exception("3-D Secure authentication failed"));
        }
    }
}
