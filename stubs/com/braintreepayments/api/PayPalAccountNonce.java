// Stand-in for the Braintree SDK's PayPalAccountNonce: a PayPal account nonce.
package com.braintreepayments.api;

public class PayPalAccountNonce extends PaymentMethodNonce {
    public PayPalAccountNonce(String a) {
        super(a);
    }
}
