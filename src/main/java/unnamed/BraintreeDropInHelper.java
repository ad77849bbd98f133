/*
 * Sets up a drop-in payment session and answers its questions about payment methods, results and
 * 3-D Secure. The constructor builds one PaymentApiClient from the authorization and session id,
 * hands it to each per-method helper, and attaches the process-wide DropInStorage.
 * getAvailablePaymentMethods combines request fields with configuration flags to choose which
 * payment types to offer. handleDropInResult either reports an error at once or wraps the nonce
 * and routes it through BrowserSwitchHelper. The two 3-D Secure methods wait for the client's
 * configuration by wrapping their work in a ConfigurationRequest.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.api.CardNonce;
import com.braintreepayments.api.DropInActivity;
import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.DropInResult;
import com.braintreepayments.api.GooglePayCardNonce;
import com.braintreepayments.api.InvalidArgumentException;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.ThreeDSecureRequest;

import java.util.ArrayList;
import java.util.HashSet;

public final class BraintreeDropInHelper {

    public final DropInLock lock;
    @VisibleForTesting
    public final PaymentApiClient braintreeClient;
    public final com.braintreepayments.api.j configClient;
    public final GooglePayController googlePayClient;
    public final com.braintreepayments.api.m threeDSecureClient;
    public final com.braintreepayments.api.k dataCollector;
    public final com.braintreepayments.api.p venmoClient;
    public final LocalPaymentHelper localPayment;
    public final BrowserSwitchHelper browserSwitchHelper;
    public final DropInStorage dropInStorage;
    public final DropInRequest dropInRequest;

    public BraintreeDropInHelper(FragmentActivity activity, String authorization, String sessionId, DropInRequest dropInRequest) {
        // Every helper below gets this same client, so all of them share one authorization,
        // session id and the "dropin" string.
        PaymentApiClient client = new PaymentApiClient(activity, authorization, sessionId, "dropin");
        com.braintreepayments.api.m threeDSecureClient = new com.braintreepayments.api.m(client);
        GooglePayController googlePayClient = new GooglePayController(client);
        com.braintreepayments.api.k dataCollector = new com.braintreepayments.api.k(client);
        com.braintreepayments.api.p venmoClient = new com.braintreepayments.api.p(client);
        LocalPaymentHelper localPayment = new LocalPaymentHelper(client);
        new PayPalFlowHelper(client);
        BrowserSwitchHelper browserSwitchHelper = new BrowserSwitchHelper(client);
        com.braintreepayments.api.j configClient = new com.braintreepayments.api.j(client);
        // The storage gets the application context rather than the activity, because the static
        // instance outlives this helper and the activity.
        Context applicationContext = activity.getApplicationContext();
        // Lazily create the shared instance with double-checked locking.
        if (DropInStorage.instance == null) {
            synchronized (DropInStorage.class) {
                // The second null check inside the lock is needed because two threads that both
                // saw null would otherwise each create an instance.
                if (DropInStorage.instance == null) {
                    DropInStorage.instance = new DropInStorage(applicationContext);
                }
            }
        }
        // All helpers share this one storage. Once it exists, the context from later constructions
        // is not used.
        DropInStorage dropInStorage = DropInStorage.instance;
        DropInLock lock = new DropInLock();
        this.dropInRequest = dropInRequest;
        this.braintreeClient = client;
        this.configClient = configClient;
        this.googlePayClient = googlePayClient;
        this.threeDSecureClient = threeDSecureClient;
        this.dataCollector = dataCollector;
        this.venmoClient = venmoClient;
        this.localPayment = localPayment;
        this.browserSwitchHelper = browserSwitchHelper;
        this.lock = lock;
        this.dropInStorage = dropInStorage;
    }

    /**
     * Builds the list in a fixed order: PayPal, Venmo, card, then Google Pay. Each entry is added
     * only when its request field does not exclude it and the configuration or caller allows it.
     * The list is empty when none qualify.
     */
    public final ArrayList getAvailablePaymentMethods(FragmentActivity activity, DropInConfiguration configuration, boolean isGooglePayReady) {
        ArrayList paymentMethods = new ArrayList();
        if (!dropInRequest.i && configuration.isPayPalEnabled) {
            paymentMethods.add(PaymentMethodType.PAYPAL);
        }
        // Venmo needs one more condition beyond the configuration flag: a check against the
        // activity through the Venmo helper.
        if (!dropInRequest.j && configuration.isVenmoEnabled && this.venmoClient.d.b(activity)) {
            paymentMethods.add(PaymentMethodType.VENMO);
        }
        if (!dropInRequest.k) {
            // The supported card types are copied, so removing UnionPay leaves the configuration's
            // own set unchanged. Example: {Visa, UnionPay} with UnionPay disabled leaves {Visa},
            // so the card entry is added. {UnionPay} alone leaves an empty set, so no card entry
            // is added.
            HashSet cardTypes = new HashSet(configuration.supportedCardTypes);
            if (!configuration.isUnionPayEnabled) {
                cardTypes.remove("UnionPay");
            }
            if (cardTypes.size() > 0) {
                paymentMethods.add(PaymentMethodType.UNKNOWN);
            }
        }
        // isGooglePayReady comes from the caller; this method does no readiness check of its own.
        if (isGooglePayReady && !dropInRequest.e) {
            paymentMethods.add(PaymentMethodType.GOOGLE_PAY);
        }
        return paymentMethods;
    }

    /**
     * An error ends the call early: the callback gets a null result and the error. The callback
     * must be a DropInResultHandler, or the cast throws ClassCastException. Without an error, the
     * nonce is wrapped in a DropInResult and delivered through the browser switch helper.
     */
    public final void handleDropInResult(FragmentActivity activity, ResultCallback callback, PaymentMethodNonce nonce, Exception error) {
        if (error != null) {
            ((DropInResultHandler) callback).deliverResult(null, error);
            return;
        }
        DropInResult dropInResult = new DropInResult();
        dropInResult.a(nonce);
        this.browserSwitchHelper.dispatchResult(activity, new PendingResultCallback(callback, dropInResult));
    }

    public final void performThreeDSecureVerification(DropInActivity activity, PaymentMethodNonce nonce, DropInResultHandler handler) {
        // The request object held by dropInRequest is changed in place with a value copied from
        // the nonce, so the change stays on that shared request.
        ThreeDSecureRequest threeDSecureRequest = this.dropInRequest.a;
        threeDSecureRequest.a = nonce.a;
        Callback verificationCallback = new Callback(this, activity, threeDSecureRequest, handler, 2);
        com.braintreepayments.api.m threeDSecureClient = this.threeDSecureClient;
        // Validation comes before any lookup. A null in either checked field is reported through
        // the same callback a lookup would use, carrying an InvalidArgumentException.
        if (threeDSecureRequest.b == null || threeDSecureRequest.a == null) {
            verificationCallback.onThreeDSecureResult(null, new InvalidArgumentException("The ThreeDSecureRequest nonce and amount cannot be null"));
            return;
        }
        ThreeDSecureLookupTask lookupTask = new ThreeDSecureLookupTask(threeDSecureClient, verificationCallback, threeDSecureRequest, activity);
        PaymentApiClient client = threeDSecureClient.b;
        // The lookup task runs only after the client has supplied its configuration.
        client.runWithConfiguration(new ConfigurationRequest(client, lookupTask));
    }

    /**
     * Only card nonces, and Google Pay card nonces whose flag is false, go on to the
     * configuration-based check. Any other nonce, including null, reports false at once.
     */
    public final void checkThreeDSecureEligibility(PaymentMethodNonce nonce, EligibilityListener listener) {
        if (nonce instanceof CardNonce
                || (nonce instanceof GooglePayCardNonce && !((GooglePayCardNonce) nonce).g)) {
            TaskCallbackDispatcher callback = new TaskCallbackDispatcher(3, this, listener);
            braintreeClient.runWithConfiguration(new ConfigurationRequest(braintreeClient, callback));
        } else {
            listener.onEligibilityResult(false);
        }
    }
}
