// Stand-in for the Braintree SDK's 3-D Secure continuation: no challenge is shown, so the looked-up result is final.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

import unnamed.ThreeDSecureListener;

public class n implements Runnable {
    private final ThreeDSecureResult result;
    private final ThreeDSecureListener callback;

    public n(m client, FragmentActivity activity, ThreeDSecureRequest request, ThreeDSecureResult result, ThreeDSecureListener callback) {
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onThreeDSecureResult(result, null);
    }
}
