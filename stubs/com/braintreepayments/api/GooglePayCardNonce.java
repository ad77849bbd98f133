// Stand-in for the Braintree SDK's GooglePayCardNonce: a Google Pay card nonce; g tells whether the card is network tokenized.
package com.braintreepayments.api;

public class GooglePayCardNonce extends PaymentMethodNonce {
    public final boolean g;

    public GooglePayCardNonce(String a, boolean g) {
        super(a);
        this.g = g;
    }
}
