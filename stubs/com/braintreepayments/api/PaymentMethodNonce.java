// Stand-in for the Braintree SDK's PaymentMethodNonce: a is the nonce string.
package com.braintreepayments.api;

public class PaymentMethodNonce {
    public final String a;

    public PaymentMethodNonce(String a) {
        this.a = a;
    }
}
