/*
 * Bundles many unrelated callbacks into one final class: each interface method casts the four
 * untyped fields arg1 to arg4 to the types it needs, and kind picks a branch only in subscribe and
 * onValue. In the Braintree Drop-in path, a kind 1 instance receives a nonce list in onResult. It
 * either filters the list at once or, when dropInRequest.e is false, passes a kind 3 instance to
 * isReadyToPay, whose onValue filters with the Google Pay readiness. Other methods chain Firebase
 * installation results into config cache tasks, run an event query on a database, forward a
 * status, react to image loads and 3-D Secure results, and start Rx single and completable work
 * through API helpers.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.api.CardNonce;
import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.GooglePayCardNonce;
import com.braintreepayments.api.PayPalAccountNonce;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.ThreeDSecureRequest;
import com.braintreepayments.api.ThreeDSecureResult;
import com.braintreepayments.api.VenmoAccountNonce;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import nz.co.garlerex.android.movie.abc.feature.splash.impl.InviteFriendHandlingServiceImpl;
import nz.co.garlerex.android.movie.abc.service.ConnectApiBase;
import nz.co.garlerex.android.movie.abc.service.MobileApiImpl;
import nz.co.garlerex.android.movie.abc.service.V2ApiBase;
import nz.co.garlerex.android.movie.abc.service.odata.ODataApiImpl;
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1ApiImpl;

// Shared callback implementation; kind selects the behavior of the methods used by several call sites.
public final class Callback implements FetchContinuation, NonceListCallback, ThreeDSecureListener, EventStore.DatabaseFunction,
        BooleanCallback, ImageLoader.LoadCallback, com.urbanairship.automation.b.b_2, SingleEmitterSource,
        CompletableEmitterSource {
    /**
     * Read only by subscribe and onValue; every other method ignores it, so instances built for
     * those methods may carry any kind.
     */
    public final int kind;
    /**
     * The four arguments are untyped and final; each method casts them to the types it expects, so
     * an argument in the wrong position fails with ClassCastException only when that method runs.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Returns a task in every case. The installation ID task is checked before the token task, so
     * when both failed only the ID error is reported, wrapped in
     * FirebaseRemoteConfigClientException with that task's exception as cause.
     */
    @Override
    public final Object fetchConfig(PendingTask task) {
        com.google.firebase.remoteconfig.internal.a fetchHandler = (com.google.firebase.remoteconfig.internal.a) this.arg1;
        PendingTask installationIdTask = (PendingTask) this.arg2;
        PendingTask installationTokenTask = (PendingTask) this.arg3;
        Date currentTime = (Date) this.arg4;
        PendingTask result;
        if (!installationIdTask.isSuccessful()) {
            result = TaskFactory.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.",
                    installationIdTask.getException()));
        } else if (!installationTokenTask.isSuccessful()) {
            result = TaskFactory.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.",
                    installationTokenTask.getException()));
        } else {
            String installationId = (String) installationIdTask.getResult();
            String installationToken = ((AuthTokenResult) installationTokenTask.getResult()).getToken();
            try {
                com.google.firebase.remoteconfig.internal.a.a_2 fetchResponse = fetchHandler.a(installationId, installationToken, currentTime);
                // A nonzero a in the response is returned directly as the task result with no
                // cache work; only a zero a goes on to write b into the cache.
                if (fetchResponse.a != 0) {
                    result = TaskFactory.forResult(fetchResponse);
                } else {
                    ConfigCache cache = fetchHandler.f;
                    FetchedConfig fetchedConfig = fetchResponse.b;
                    // The write runs on the cache's own executor and is followed by
                    // CacheUpdateContinuation on that same executor; the last IndexedContinuation
                    // is chained with continueWithTask on fetchHandler.c instead.
                    IndexedCallable writeTask = new IndexedCallable(1, cache, fetchedConfig);
                    Executor executor = cache.executor;
                    result = TaskFactory.call(executor, writeTask)
                            .continueWithTask(executor, new CacheUpdateContinuation(cache, true, fetchedConfig))
                            .continueWithTask(fetchHandler.c, new IndexedContinuation(fetchResponse, 17));
                }
            } catch (FirebaseRemoteConfigException e) {
                // A FirebaseRemoteConfigException thrown by the call becomes a failed task instead
                // of escaping, so this error reaches callers through the returned task.
                result = TaskFactory.forException(e);
            }
        }
        return result;
    }

    /**
     * Runs query with an empty bind-argument array, so the query text must hold no ? placeholders.
     * The cursor goes to EventStore.tryWithCursor together with the store, map and builder, and
     * its result is cast to EventBatch.
     */
    @Override
    public final Object apply(Object obj) {
        EventStore store = (EventStore) this.arg1;
        String query = (String) this.arg2;
        Map map = (Map) this.arg3;
        EventBatch.Builder builder = (EventBatch.Builder) this.arg4;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        return (EventBatch) EventStore.tryWithCursor(database.rawQuery(query, new String[0]),
                new com.braintreepayments.api.c(store, 8, map, builder));
    }

    /**
     * When i is 0, arg3 is first put into arg1's o_2 under arg2's a; for any i, arg4.b(i) is then
     * called, so the status is forwarded whatever its value.
     */
    @Override
    public final void b(int i) {
        if (i == 0) {
            ((com.urbanairship.automation.m) this.arg1).o_2.put(((com.urbanairship.automation.v) this.arg2).a, (com.urbanairship.automation.x) this.arg3);
        }
        ((com.urbanairship.automation.b.b_2) this.arg4).b(i);
    }

    /**
     * Builds the kind 3 instance whose onValue filters nonces. Note that nonces is stored in arg2
     * and config in arg3, the reverse of their parameter order, to match the casts in onValue.
     */
    public Callback(BraintreeDropInHelper helper, CardDetailsResult config, ArrayList nonces, NonceListCallback callback) {
        this.kind = 3;
        this.arg1 = helper;
        this.arg3 = config;
        this.arg2 = nonces;
        this.arg4 = callback;
    }

    /**
     * Builds the kind 1 instance used by onResult; the callback lands in arg4 and the activity in
     * arg2, matching the casts there.
     */
    public Callback(BraintreeDropInHelper helper, NonceListCallback callback, FragmentActivity activity, CardDetailsResult config) {
        this.kind = 1;
        this.arg1 = helper;
        this.arg4 = callback;
        this.arg2 = activity;
        this.arg3 = config;
    }

    /**
     * General form for every other kind; arguments keep their position, so callers must order them
     * as the target method casts them.
     */
    public Callback(Object arg1, Object arg2, Object arg3, Object arg4, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * A successful load sets the shared BooleanRef. A failed one stores on view.c a reload action
     * built from the image view, view, url and the same BooleanRef instance, so both share one
     * flag.
     */
    @Override
    public final void onLoadedChanged(boolean loaded) {
        kotlin.jvm.internal.Ref.BooleanRef isLoaded = (kotlin.jvm.internal.Ref.BooleanRef) this.arg1;
        com.urbanairship.android.layout.view.d view = (com.urbanairship.android.layout.view.d) this.arg2;
        String url = (String) this.arg3;
        ImageView imageView = (ImageView) this.arg4;
        if (loaded) {
            isLoaded.element = true;
        } else {
            view.c = new ImageReloadAction(imageView, view, url, isLoaded);
        }
    }

    /**
     * A non-null result is handled off the calling thread: the handler and continuation are
     * wrapped in a QueuedTask and given to runInBackground on the client's scheduler b. A null
     * result delivers exc as an error with a null result.
     */
    @Override
    public final void onThreeDSecureResult(ThreeDSecureResult threeDSecureResult, Exception exc) {
        BraintreeDropInHelper helper = (BraintreeDropInHelper) this.arg1;
        FragmentActivity activity = (FragmentActivity) this.arg2;
        ThreeDSecureRequest request = (ThreeDSecureRequest) this.arg3;
        DropInResultListener listener = (DropInResultListener) this.arg4;
        if (threeDSecureResult != null) {
            ThreeDSecureResultHandler handler = new ThreeDSecureResultHandler(helper, listener, activity);
            com.braintreepayments.api.m threeDSecureClient = helper.threeDSecureClient;
            com.braintreepayments.api.n continuation = new com.braintreepayments.api.n(threeDSecureClient, activity, request, threeDSecureResult, handler);
            TaskScheduler scheduler = threeDSecureClient.b;
            scheduler.runInBackground(new QueuedTask(scheduler, continuation));
        } else {
            ((DropInCallbackAdapter) listener).deliverError(null, exc);
        }
    }

    /**
     * Each kind passes its arguments and the emitter to one API helper. Kinds 9, 12 and the
     * default take a string from arg1 and the API object from arg4, while kinds 8, 10 and 13 take
     * the API object from arg1, so constructor arguments must follow that order. Kind 11, or any
     * kind not listed, falls to LoyaltyV1ApiImpl.post. An emitter that is not
     * io.reactivex.internal.operators.single.b.a fails the cast.
     */
    @Override
    public final void subscribe(SingleResultEmitter emitter) {
        switch (this.kind) {
            case 8:
                InviteFriendHandlingServiceImpl.restClient((InviteFriendHandlingServiceImpl) this.arg1,
                        (String) this.arg2, (String) this.arg3, (String) this.arg4,
                        (io.reactivex.internal.operators.single.b.a) emitter);
                return;
            case 9:
                ConnectApiBase.authTokenApiClient((String) this.arg1,
                        (Class) this.arg2, (Map) this.arg3, (ConnectApiBase) this.arg4,
                        (io.reactivex.internal.operators.single.b.a) emitter);
                return;
            case 10:
                MobileApiImpl.clientApiBus((MobileApiImpl) this.arg1,
                        (String) this.arg2, (Class) this.arg3, (Map) this.arg4,
                        (io.reactivex.internal.operators.single.b.a) emitter);
                return;
            case 12:
                V2ApiBase.connectApiClient((String) this.arg1,
                        (Class) this.arg2, (Map) this.arg3, (V2ApiBase) this.arg4,
                        (io.reactivex.internal.operators.single.b.a) emitter);
                return;
            case 13:
                ODataApiImpl.connectV3Api((ODataApiImpl) this.arg1,
                        (String) this.arg2, (Class) this.arg3, (Map) this.arg4,
                        (io.reactivex.internal.operators.single.b.a) emitter);
                return;
            default:
                LoyaltyV1ApiImpl.post((String) this.arg1, (Class) this.arg2, (Map) this.arg3,
                        (LoyaltyV1ApiImpl) this.arg4, (io.reactivex.internal.operators.single.b.a) emitter);
                return;
        }
    }

    /**
     * An error is passed on with a null list, and the list is ignored. With no error and a null
     * list, neither the callback nor a readiness check runs.
     */
    @Override
    public final void onResult(Exception exc, ArrayList list) {
        BraintreeDropInHelper braintreeDropInHelper = (BraintreeDropInHelper) this.arg1;
        NonceListCallback callback = (NonceListCallback) this.arg4;
        FragmentActivity activity = (FragmentActivity) this.arg2;
        CardDetailsResult config = (CardDetailsResult) this.arg3;
        if (exc != null) {
            callback.onResult(exc, null);
        } else if (list != null) {
            DropInRequest dropInRequest = braintreeDropInHelper.dropInRequest;
            if (!dropInRequest.e) {
                // Google Pay readiness decides the filtering once it is known.
                Callback readyCallback = new Callback(braintreeDropInHelper, config, list, callback);
                braintreeDropInHelper.configClient.isReadyToPay(activity, readyCallback);
            } else {
                // Filters by nonce type. PayPal needs dropInRequest.i false and PayPal enabled,
                // Venmo needs j false and Venmo enabled, and cards need k false and at least one
                // supported card type. Every other type, Google Pay included, is dropped here.
                // Example: [PayPal, Card] with PayPal disabled, k false and card types [Visa]
                // yields [Card].
                ArrayList filtered = new ArrayList<>();
                for (PaymentMethodNonce nonce : (ArrayList<PaymentMethodNonce>) list) {
                    boolean include;
                    if (nonce instanceof PayPalAccountNonce) {
                        include = !dropInRequest.i && config.payPalEnabled;
                    } else if (nonce instanceof VenmoAccountNonce) {
                        include = !dropInRequest.j && config.venmoEnabled;
                    } else if (nonce instanceof CardNonce) {
                        include = !dropInRequest.k && !config.supportedCardTypes.isEmpty();
                    } else {
                        include = false;
                    }
                    if (include) {
                        filtered.add(nonce);
                    }
                }
                callback.onResult(null, filtered);
            }
        }
    }

    public final void onValue(boolean googlePayReady) {
        // kind 0 delivers the available payment methods for that readiness. Any other kind filters
        // the nonce list in arg2.
        switch (this.kind) {
            case 0: {
                // Available methods are computed from the activity, config and readiness, and
                // delivered with a null error.
                BraintreeDropInHelper helper = (BraintreeDropInHelper) this.arg1;
                FragmentActivity activity = (FragmentActivity) this.arg2;
                CardDetailsResult config = (CardDetailsResult) this.arg3;
                ((DropInCallbackAdapter) this.arg4).deliverResult(null, helper.getAvailablePaymentMethods(activity, config, googlePayReady));
                return;
            }
            default: {
                BraintreeDropInHelper helper = (BraintreeDropInHelper) this.arg1;
                CardDetailsResult config = (CardDetailsResult) this.arg3;
                List list = (List) this.arg2;
                NonceListCallback callback = (NonceListCallback) this.arg4;
                ArrayList filtered = new ArrayList<>();
                for (PaymentMethodNonce nonce : (List<PaymentMethodNonce>) list) {
                    DropInRequest dropInRequest = helper.dropInRequest;
                    boolean include;
                    if (nonce instanceof PayPalAccountNonce) {
                        include = !dropInRequest.i && config.payPalEnabled;
                    } else if (nonce instanceof VenmoAccountNonce) {
                        include = !dropInRequest.j && config.venmoEnabled;
                    } else if (nonce instanceof CardNonce) {
                        include = !dropInRequest.k && !config.supportedCardTypes.isEmpty();
                    } else {
                        // Applies the same rules as onResult, and also keeps a GooglePayCardNonce,
                        // but only when googlePayReady is true and dropInRequest.e is false; any
                        // other type is dropped. Example: a GooglePayCardNonce with googlePayReady
                        // false is left out.
                        include = nonce instanceof GooglePayCardNonce && googlePayReady && !dropInRequest.e;
                    }
                    if (include) {
                        filtered.add(nonce);
                    }
                }
                callback.onResult(null, filtered);
                return;
            }
        }
    }

    /**
     * Passes the arguments straight to MobileApiImpl.logApiCall with the completable callback; the
     * string, map and string must sit in arg2, arg3 and arg4 in that order.
     */
    @Override
    public final void onComplete(io.reactivex.internal.operators.completable.b.a callback) {
        MobileApiImpl.logApiCall((MobileApiImpl) this.arg1, (String) this.arg2, (Map) this.arg3, (String) this.arg4, callback);
    }
}
