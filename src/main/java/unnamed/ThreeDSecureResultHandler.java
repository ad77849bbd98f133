package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.api.ThreeDSecureResult;

/** Ends a 3-D Secure verification: the verified nonce, or the error, goes back as the Drop-in result. */
public final class ThreeDSecureResultHandler implements ThreeDSecureListener {
    private final BraintreeDropInHelper helper;
    private final DropInResultListener listener;
    private final FragmentActivity activity;

    public ThreeDSecureResultHandler(BraintreeDropInHelper helper, DropInResultListener listener, FragmentActivity activity) {
        this.helper = helper;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onThreeDSecureResult(ThreeDSecureResult result, Exception error) {
        helper.handleDropInResult(activity, (ResultCallback) listener, result == null ? null : result.a, error);
    }
}
