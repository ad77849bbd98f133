// Stand-in for the Braintree Drop-in SDK's DropInResult: a(nonce) sets the chosen payment method nonce.
package com.braintreepayments.api;

public class DropInResult {
    public PaymentMethodNonce nonce;

    public void a(PaymentMethodNonce nonce) {
        this.nonce = nonce;
    }
}
