/*
 * Bridges configuration loading and 3-D Secure: onConfiguration either reports failure straight to
 * the listener or hands the request and the same listener to threeDSecureClient.a, so both
 * outcomes reach one listener.
 */
package unnamed;

import com.braintreepayments.api.DropInActivity;
import com.braintreepayments.api.ThreeDSecureRequest;

/** Sends the 3-D Secure lookup once the configuration is loaded; without one, the error goes to the callback. */
public final class ThreeDSecureLookupTask implements ConfigurationListener {
    private final com.braintreepayments.api.m threeDSecureClient;
    private final ThreeDSecureListener callback;
    private final ThreeDSecureRequest request;

    public ThreeDSecureLookupTask(com.braintreepayments.api.m threeDSecureClient, ThreeDSecureListener callback, ThreeDSecureRequest request, DropInActivity activity) {
        this.threeDSecureClient = threeDSecureClient;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onConfiguration(GatewayConfiguration configuration, Exception error) {
        // Only a null configuration counts as failure; a non-null configuration goes ahead even if
        // error is also set.
        if (configuration == null) {
            // The result is null so the listener sees only the error, which is itself null when
            // none was given.
            callback.onThreeDSecureResult(null, error);
        } else {
            threeDSecureClient.a(request, callback);
        }
    }
}
