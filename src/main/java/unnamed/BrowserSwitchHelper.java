package unnamed;

import androidx.fragment.app.FragmentActivity;

/** Brings results back to the activity that started the flow, on its UI thread. */
public final class BrowserSwitchHelper {
    final PaymentApiClient client;

    public BrowserSwitchHelper(PaymentApiClient client) {
        this.client = client;
    }

    public void dispatchResult(FragmentActivity activity, PendingResultCallback callback) {
        activity.runOnUiThread(callback);
    }
}
