// Stand-in for the Braintree SDK's Google Pay client: Google Pay is not ready unless a test sets ready.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

import unnamed.BooleanCallback;
import unnamed.PaymentApiClient;

public class j {
    public boolean ready;

    public j(PaymentApiClient client) {
    }

    public void isReadyToPay(FragmentActivity activity, BooleanCallback callback) {
        callback.onValue(ready);
    }
}
