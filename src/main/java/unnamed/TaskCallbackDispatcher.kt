/*
 * Packs a numeric kind and two untyped operands into one object that can stand in for many
 * unrelated callback interfaces: RxJava consumers, Single and Completable bodies, task
 * continuations, HTTP response parsers, permission results and payment configuration listeners.
 * Each callback casts lhs and rhs to the types its branch expects, then either passes them, with
 * the callback's own argument, to a static helper or does the work inline. Within a method, kind
 * picks the branch, and the same number can mean different things in different methods; several
 * methods ignore kind entirely. A caller must pair each kind with the operand types that branch
 * casts to, or the cast throws ClassCastException when the callback fires.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.braintreepayments.api.ThreeDSecureRequest
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.Date
import nz.co.garlerex.android.movie.abc.appservice.TrackingServiceImpl
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.application.NavigationControllerImpl
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManagerImpl
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushServiceImpl
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackedDestinationControllerImpl
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService
import nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.splash.impl.InviteFriendHandlingServiceImpl
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryFragment
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.GiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowViewModel
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataApiImpl
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingConfirmationViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModelImpl
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment
import nz.co.garlerex.android.movie.abc.ui.homepage.FilmCarouselAdapter
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt
import okhttp3.HttpUrl

/**
 * Holds no state besides the three constructor values, which no branch ever writes, so one
 * instance can be handed out and invoked any number of times.
 */
class TaskCallbackDispatcher(kind: Int, lhs: Any?, rhs: Any?) :
    OnSuccessListener,
    ViewSettledCallback,
    io.reactivex.functions.Consumer<Any?>,
    PermissionResultCallback,
    ResponseParser,
    TaskCompletionListener,
    EventStoreStep,
    SingleOnSubscribe<Any?>,
    i60.a, CompletableBody,
    OrderSummaryFragment.OnCheckoutListener,
    PageSettledCallback,
    ValueReceiver,
    ConfigurationListener {

    /**
     * Only meaningful relative to the interface method being called: for example 0 means a
     * tracking send failure in accept but hiding an empty tab in onSettled.
     */
    @JvmField
    val kind: Int

    /**
     * First operand, usually the object whose helper is called or whose state is read; its real
     * type is checked only by the cast inside the branch at call time.
     */
    @JvmField
    val lhs: Any?

    @JvmField
    val rhs: Any?

    init {
        // Assigned in init because the fields are declared without initializers; JvmField exposes
        // them to Java as plain public fields.
        this.kind = kind
        this.lhs = lhs
        this.rhs = rhs
    }

    /**
     * Ignores kind: any success result is cast to RegistrationResult and passed, with the push
     * service and listener, to updateRegistrationId.
     */
    override fun onSuccess(result: Any?) {
        PushServiceImpl.updateRegistrationId(lhs as PushServiceImpl, rhs as PushService.OnPushNotificationRegisteredListener, result as RegistrationResult)
    }

    /**
     * Appends the value emitted by an RxJava stream as the last argument of the helper chosen by
     * kind; only 0, 1 and 2 are listed, so every other kind, negative ones included, falls through
     * to putCarousel.
     */
    override fun accept(value: Any?) {
        when (kind) {
            // Kind 0 serves as an error consumer: value must be a Throwable and rhs the list that
            // was being sent.
            0 ->
                TrackingServiceImpl.logSendFailure((lhs as TrackingServiceImpl), (rhs as List<*>), value as Throwable)

            1 ->
                TrackedDestinationControllerImpl.trackDestination((lhs as TrackedDestinationControllerImpl), (rhs as TrackingSource), (value as Destination))
            // Boolean is non-null here, so a null value throws on the cast instead of reaching
            // startFlowIfAllowed.
            2 ->
                PurchaseFlowViewModel.startFlowIfAllowed(lhs as PurchaseFlowViewModel, rhs as StateMachineFlowType, value as Boolean)
            else ->
                FilmCarouselAdapter.putCarousel(lhs as FilmCarouselAdapter, rhs as String, value as List<*>)
        }
    }

    /**
     * The chosen helper receives the emitter and must itself emit success or error; nothing in
     * this method emits. Each branch casts emitter to the same concrete single emitter class, so
     * any other SingleEmitter implementation throws on the cast.
     */
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        // Any kind not listed here goes to BookingUtilsKt.emitBookingToRate.
        when (kind) {
            // Unlisted numbers such as 15, 17, 18 or 20 fall into the default branch and cast lhs
            // to IRatingSettingsService.
            14 ->
                NavigationControllerImpl.emitSignInIntent(
                    lhs as net.openid.appauth.b,
                    rhs as net.openid.appauth.a,
                    emitter as io.reactivex.internal.operators.single.b.a
                )
            // The function-type cast is unchecked because of generic erasure, so the real
            // parameter and return types of rhs are not verified until it is invoked.
            16 ->
                DialogManagerImpl.emitDialogResult(
                    lhs as DialogManagerImpl,
                    rhs as (Any?) -> Any?,
                    emitter as io.reactivex.internal.operators.single.b.a
                )
            19 ->
                InviteFriendHandlingServiceImpl.emitInviteBookingId(
                    lhs as InviteFriendHandlingServiceImpl,
                    rhs as String,
                    emitter as io.reactivex.internal.operators.single.b.a
                )
            22 ->
                RestDataApiImpl.fetchJson(
                    lhs as RestDataApiImpl,
                    rhs as HttpUrl.Builder,
                    emitter as io.reactivex.internal.operators.single.b.a
                )
            23 ->
                BookingConfirmationViewModel.showBooking(
                    lhs as BookingConfirmationViewModel,
                    rhs as BookingConfirmationViewModel.BookingInfo,
                    emitter as io.reactivex.internal.operators.single.b.a
                )
            24 ->
                InviteViewModelImpl.emitInviteLink(
                    lhs as InviteViewModelImpl,
                    rhs as Booking,
                    emitter as io.reactivex.internal.operators.single.b.a
                )
            26 ->
                BookingUtilsKt.emitPurchaseFlowType(
                    lhs as Booking,
                    rhs as UiFlowSettings,
                    emitter as io.reactivex.internal.operators.single.b.a
                )
            else ->
                BookingUtilsKt.emitBookingToRate(
                    lhs as IRatingSettingsService,
                    rhs as Booking,
                    emitter as io.reactivex.internal.operators.single.b.a
                )

        }
    }

    /**
     * Ignores kind. Listeners are notified only when a non-null result reports GRANTED; a null
     * result or any other status does nothing. Every granted listener receives the same Permission
     * from rhs, in the iteration order of grantedListeners.
     */
    override fun onResult(result: Any?) {
        val permissionsManager: PermissionsManager = lhs as PermissionsManager
        val permission: Permission = rhs as Permission
        val status: PermissionRequestResult? = result as PermissionRequestResult?
        if (status != null && status.status === PermissionStatus.GRANTED) {
            for (listener in permissionsManager.grantedListeners) {
                listener.accept(permission)
            }
        }
    }

    /**
     * Turns an HTTP reply into a result object, or null for any status other than 200; a 204 or
     * 304 yields null even with a body. Kind 11 builds a channel registration, and every other
     * kind reads remote-data payloads.
     */
    @Throws(JsonException::class)
    override fun parse(status: Int, headers: LinkedHashMap<String, String>, body: String?): Any? {
        return when (kind) {
            11 -> {
                val channelId: String = lhs as String
                val channelType: PlatformType = rhs as PlatformType

                if (status == 200) {
                    ChannelRegistration(channelId, channelType)
                } else null
            }
            else -> {
                // The factory receives the Last-Modified header value, which is null when the
                // header is absent, and its result is shared by the response and every payload.
                val remoteDataInfoFactory = lhs as (Any?) -> Any?
                val payloads = ArrayList<RemoteDataPayload>()

                if (status == 200) {
                    val lastModified = remoteDataInfoFactory.invoke(headers["Last-Modified"]) as RemoteDataInfo
                    // Each element of the payloads array becomes one RemoteDataPayload, read in
                    // array order.
                    val jsonList = JsonValue.o(body)
                        .m()
                        .opt("payloads")
                        .l()
                    for (payload in jsonList) {
                        val json: JsonObjectMap = payload.q()

                        // type and timestamp are required: a missing key throws JsonException,
                        // while a present value whose n() returns null throws NullPointerException
                        // instead.
                        val typeValue = json.get("type")
                            ?: throw JsonException("Missing required field: 'type'")
                        val type: String = typeValue.n()
                            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")

                        val timestampValue = json.get("timestamp")
                            ?: throw JsonException("Missing required field: 'timestamp'")
                        val timestampText: String = timestampValue.n()
                            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                        // Any exception from parsing is rethrown as JsonException carrying the raw
                        // text and the cause, so a bad timestamp such as 'yesterday' surfaces as
                        // 'Invalid timestamp yesterday'.
                        val timestamp = try {
                            DateUtils.parseIso8601(timestampText)
                        } catch (e: Exception) {
                            throw JsonException("Invalid timestamp $timestampText", e)
                        }

                        // A present "data" field must be a map; a missing one falls back to the empty map
                        val data: JsonObjectMap = json.get("data")?.let {
                            it.m() ?: throw NullPointerException(
                                "null cannot be cast to non-null type com.urbanairship.json.JsonMap"
                            )
                        } ?: JsonObjectMap.EMPTY_MAP

                        // Every payload carries the same lastModified, computed once before the
                        // loop.
                        payloads.add(
                            RemoteDataPayload(type, timestamp, data, lastModified)
                        )
                    }

                    // toSet keeps first-seen order and drops entries equal under RemoteDataPayload's equality,
                    // so repeated payloads collapse to one.
                    RemoteDataResponse(lastModified, payloads.toSet())
                } else null
            }
        }
    }

    /**
     * Kind 8 may swap the task for a new one, kind 9 returns it after removing a pending entry,
     * and any other kind records the fetch outcome and returns the same task.
     */
    override fun then(task: Task): Any {
        when (kind) {
            // A retry through ServiceBinding happens only from Android O on, when the task result is 402.
            // Every other outcome passes the original task through.
            8 -> {
                val context: Context = lhs as Context
                val intent: Intent = rhs as Intent
                // The Int cast runs only on Android O or later because && short-circuits; there, a
                // null or non-Int result throws instead of passing the task through.
                return if (BuildVersions.isAtLeastO() && (task.result as Int) == 402) {
                    ServiceBinding.bind(context, intent).continueWith(DirectExecutor(3), IndexedDispatcher(3))
                } else {
                    task
                }
            }
            // The removal is serialized with any other code synchronized on the same PendingRequests instance.
            // The task is returned unchanged so the chain keeps its result.
            9 ->
                synchronized((lhs as PendingRequests)) {
                    (lhs as PendingRequests).requests.remove(rhs as String)
                    return task
                }
            else -> {
                // Writes go through metadataClient.a while holding metadataClient.b's monitor, so
                // they are serialized with any other code that synchronizes on that object; apply
                // returns the task itself.
                val fetchHandler = lhs as com.google.firebase.remoteconfig.internal.a
                val date: Date = rhs as Date
                return task.apply {
                    // On success, last_fetch_status -1 and last_fetch_time_in_millis from
                    // date.time go in one edit, so the stored time changes only on success.
                    if (isSuccessful) {
                        val metadataClient = fetchHandler.h
                        synchronized(metadataClient.b) {
                            metadataClient.a.edit()
                                .putInt("last_fetch_status", -1)
                                .putLong("last_fetch_time_in_millis", date.time)
                                .apply()
                        }
                    } else {
                        // A failed task with a null exception writes nothing. A throttled failure
                        // writes 2 and any other exception writes 1; neither touches the stored
                        // fetch time.
                        exception?.let {
                            if (it is FirebaseRemoteConfigFetchThrottledException) {
                                val throttledFetchStatus = 2
                                val metadataClient = fetchHandler.h
                                synchronized(metadataClient.b) {
                                    metadataClient.a.edit().putInt("last_fetch_status", throttledFetchStatus).apply()
                                }
                            } else {
                                val genericFailureFetchStatus = 1
                                val metadataClient = fetchHandler.h
                                synchronized(metadataClient.b) {
                                    metadataClient.a.edit().putInt("last_fetch_status", genericFailureFetchStatus).apply()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null in both branches. Kind 4 deletes the events listed in rhs; any other kind
     * records dropped-event counts.
     */
    override fun execute(): Any? {
        when (kind) {
            4 -> {
                (lhs as EventUploader).eventStore.deleteEvents((rhs as Iterable<*>))
                return null
            }
            else ->
                return (lhs as EventUploader).run {
                    (rhs as Map<String, Int>).forEach { (logSource, count) ->
                        droppedEventStore.recordDroppedEvent(count.toLong(), DroppedLogEvent.Reason.INVALID_PAYLOD, logSource)
                    }
                    // Reached after one dropped-event record per map entry, with the key as log
                    // source and the Int count widened to Long, so {"x" to 3} records 3 for "x";
                    // an empty map records nothing.
                    null
                }
        }
    }

    /**
     * Ignores kind and calls f on lhs first, then on rhs, with the same argument, so two listeners
     * act as one; if the first throws, the second is not called.
     */
    override fun f(gw: gw1) {
        val first: i60.a = lhs as i60.a
        val second: i60.a = rhs as i60.a
        first.f(gw)
        second.f(gw)
    }

    /**
     * The helper owns completing or failing the emitter. Kinds other than 18 and 20 go to
     * failIfCardAlreadyAdded, with lhs cast to any Collection.
     */
    override fun subscribe(emitter: io.reactivex.internal.operators.completable.b.a) {
        when (kind) {
            18 ->
                RefundViewModelImpl.recordRefund(lhs as RefundViewModelImpl, rhs as RefundViewModelImpl.BookingInfo, emitter)
            20 ->
                PaymentOptionsListViewModelImpl.addApprovedPayment(lhs as PaymentOptionsListViewModelImpl, rhs as PartialPayment, emitter)
            else ->
                GiftCardPaymentOptionViewModel.failIfCardAlreadyAdded(lhs as Collection<*>, rhs as String, emitter)
        }
    }

    /**
     * Kind 0 hides the empty state, then chains to the callback in rhs, which may be null. Any
     * other kind collapses the pager and drops a page.
     */
    override fun onSettled() {
        when (kind) {
            0 -> {
                val emptyTabFragment: EmptyStateTab = lhs as EmptyStateTab
                val callback: ViewSettledCallback? = rhs as ViewSettledCallback?
                emptyTabFragment.viewModel.emptyState.value = EmptyStateVisibility.HIDDEN
                callback?.onSettled()
            }
            else -> {
                val pagerAdapterDataObserver: PagerDataObserver = lhs as PagerDataObserver
                val viewPager: ViewPager2 = rhs as ViewPager2
                val layoutParams: ViewGroup.LayoutParams = viewPager.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Reassigning the changed params object is what makes the view pick up the new
                // WRAP_CONTENT height.
                viewPager.layoutParams = layoutParams
                // shownTab must be an EmptyStateTab. When its view is null only the relayout is
                // skipped, and the page removal below still runs.
                val item: EmptyStateTab = (pagerAdapterDataObserver.shownTab as EmptyStateTab)
                val itemView: View? = item.view
                if (itemView != null) {
                    itemView.requestLayout()
                }
                // Always removes index 1, the second page; a list with fewer than two items throws
                // IndexOutOfBoundsException. notifyDataSetChanged then redraws the pager from the
                // shortened list.
                pagerAdapterDataObserver.pages.items.removeAt(1)
                pagerAdapterDataObserver.adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCheckoutClick() {
        VistaWizardFragment.moveToNextStep(lhs as VistaWizardFragment, rhs as OrderSummaryFragment)
    }

    /**
     * Ignores kind and passes the completed task, with the Intent in rhs, to a static helper on
     * lhs's class.
     */
    override fun onComplete(task: Task) {
        com.google.firebase.messaging.a.a(lhs as com.google.firebase.messaging.a, rhs as Intent, task)
    }

    /**
     * Kind 2 reports supported card schemes; any other kind reports whether 3-D Secure can be
     * used. With a null configuration, kind 2 forwards the exception with no list, and the other
     * kind reports false and drops the exception.
     */
    override fun onConfiguration(configuration: GatewayConfiguration?, exception: Exception?) {
        when (kind) {
            2 -> {
                val braintreeDropInHelper: BraintreeDropInHelper = lhs as BraintreeDropInHelper
                val schemeCallback: CardSchemeCallback = rhs as CardSchemeCallback
                if (configuration == null) {
                    schemeCallback.onCardSchemes(exception, null)
                    return
                }
                val cardSchemes: MutableList<CardScheme> = ArrayList()
                for (scheme in configuration.supportedCardTypes) {
                    // Names must match exactly, case included, so 'visa' or an unknown name is
                    // dropped. Output order follows supportedCardTypes, and repeated names stay
                    // repeated.
                    val cardScheme: CardScheme? = when (scheme) {
                        "American Express" -> CardScheme.AMEX
                        "Diners" -> CardScheme.DINERS_CLUB
                        "Discover" -> CardScheme.DISCOVER
                        "Hiper" -> CardScheme.HIPER
                        "Hipercard" -> CardScheme.HIPERCARD
                        "JCB" -> CardScheme.JCB
                        "Maestro" -> CardScheme.MAESTRO
                        "MasterCard" -> CardScheme.MASTERCARD
                        "UnionPay" -> CardScheme.UNIONPAY
                        "Visa" -> CardScheme.VISA
                        else -> null
                    }
                    if (cardScheme != null) {
                        cardSchemes.add(cardScheme)
                    }
                }
                // When UnionPay is disabled, one UNIONPAY entry is taken out of the list.
                if (!configuration.isUnionPayEnabled) {
                    // For example, [VISA, UNIONPAY, UNIONPAY] becomes [VISA, UNIONPAY].
                    cardSchemes.remove(CardScheme.UNIONPAY)
                }
                // On this path the error argument is always null, even if an exception came with
                // the configuration.
                schemeCallback.onCardSchemes(null, cardSchemes)
                return
            }
            else -> {
                val braintreeDropInHelper: BraintreeDropInHelper = lhs as BraintreeDropInHelper
                val threeDSecureCallback: ThreeDSecureCallback = rhs as ThreeDSecureCallback
                if (configuration == null) {
                    threeDSecureCallback.onThreeDSecureEnabled(false)
                    return
                }
                // A null request makes requestIsPending true, and the || short-circuits before b
                // is read.
                val threeDSecureRequest: ThreeDSecureRequest? = braintreeDropInHelper.dropInRequest.a
                val requestIsPending: Boolean =
                    threeDSecureRequest == null || TextUtils.isEmpty(threeDSecureRequest.b)
                // The result is true only when 3-D Secure is enabled and a request exists with a non-empty
                // b. For example, 3-D Secure enabled with an empty b gives false.
                threeDSecureCallback.onThreeDSecureEnabled(configuration.isThreeDSecureEnabled && !requestIsPending)
                return
            }
        }
    }
}
