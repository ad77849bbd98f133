// Stand-in for the Braintree SDK's data collector client.
package com.braintreepayments.api;

import unnamed.PaymentApiClient;

public class k {
    public k(PaymentApiClient client) {
    }
}
