// Stand-in for the Braintree SDK's VenmoAccountNonce: a Venmo account nonce.
package com.braintreepayments.api;

public class VenmoAccountNonce extends PaymentMethodNonce {
    public VenmoAccountNonce(String a) {
        super(a);
    }
}
