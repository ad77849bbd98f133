// Stand-in for the Braintree SDK's ThreeDSecureResult: a is the verified card nonce.
package com.braintreepayments.api;

public class ThreeDSecureResult {
    public final CardNonce a;

    public ThreeDSecureResult(CardNonce a) {
        this.a = a;
    }
}
