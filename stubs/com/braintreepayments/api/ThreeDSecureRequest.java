// Stand-in for the Braintree SDK's ThreeDSecureRequest: a is the nonce to verify, b the amount.
package com.braintreepayments.api;

public class ThreeDSecureRequest {
    public String a;
    public String b;
}
