// Stand-in for the Braintree SDK's CardNonce: a card nonce.
package com.braintreepayments.api;

public class CardNonce extends PaymentMethodNonce {
    public CardNonce(String a) {
        super(a);
    }
}
