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
 * Each instance routes one callback to a fixed target. The interface method invoked and kind pick
 * the target, and lhs and rhs are cast to that target's argument types. The same kind value means
 * different things in different methods (0 and 2 are used twice). A kind paired with the wrong lhs
 * or rhs types fails with ClassCastException only when the callback fires.
 */
class TaskCallbackDispatcher(kind: Int, lhs: Any?, rhs: Any?) :
    um1,
    c7,
    x42,
    dc1,
    dn1,
    rt,
    ew,
    ne2,
    i60.a, gk2.a,
    OrderSummaryFragment.OnCheckoutListener,
    vy,
    p42,
    yx {

    @JvmField
    val kind: Int

    @JvmField
    val lhs: Any?

    @JvmField
    val rhs: Any?

    init {
        this.kind = kind
        this.lhs = lhs
        this.rhs = rhs
    }

    override fun onSuccess(result: Any?) {
        PushServiceImpl.a(lhs as PushServiceImpl, rhs as PushService.OnPushNotificationRegisteredListener, result as rw0)
    }

    override fun accept(o: Any?) {
        // Kinds 0, 1 and 2 are matched explicitly. Every other value falls through to the
        // FilmCarouselAdapter branch.
        when (kind) {
            0 ->
                TrackingServiceImpl.b((lhs as TrackingServiceImpl), (rhs as List<*>), o as Throwable)

            1 ->
                TrackedDestinationControllerImpl.c((lhs as TrackedDestinationControllerImpl), (rhs as TrackingSource), (o as j91))
            2 ->
                PurchaseFlowViewModel.a(lhs as PurchaseFlowViewModel, rhs as StateMachineFlowType, o as Boolean)
            else ->
                FilmCarouselAdapter.a(lhs as FilmCarouselAdapter, rhs as String, o as List<*>)
        }
    }

    override fun subscribe(emitter: ge2) {
        // Any kind not listed here goes to BookingUtilsKt.e.
        when (kind) {
            14 ->
                NavigationControllerImpl.a(
                    lhs as net.openid.appauth.b,
                    rhs as net.openid.appauth.a,
                    emitter as io.reactivex.internal.operators.single.b.a
                )
            16 ->
                DialogManagerImpl.b(
                    lhs as DialogManagerImpl,
                    rhs as vm0<Any?, Any?>,
                    emitter as io.reactivex.internal.operators.single.b.a
                )
            19 ->
                InviteFriendHandlingServiceImpl.a(
                    lhs as InviteFriendHandlingServiceImpl,
                    rhs as String,
                    emitter as io.reactivex.internal.operators.single.b.a
                )
            22 ->
                RestDataApiImpl.s(
                    lhs as RestDataApiImpl,
                    rhs as HttpUrl.Builder,
                    emitter as io.reactivex.internal.operators.single.b.a
                )
            23 ->
                BookingConfirmationViewModel.b(
                    lhs as BookingConfirmationViewModel,
                    rhs as BookingConfirmationViewModel.BookingInfo,
                    emitter as io.reactivex.internal.operators.single.b.a
                )
            24 ->
                InviteViewModelImpl.b(
                    lhs as InviteViewModelImpl,
                    rhs as Booking,
                    emitter as io.reactivex.internal.operators.single.b.a
                )
            26 ->
                BookingUtilsKt.b(
                    lhs as Booking,
                    rhs as UiFlowSettings,
                    emitter as io.reactivex.internal.operators.single.b.a
                )
            else ->
                BookingUtilsKt.e(
                    lhs as IRatingSettingsService,
                    rhs as Booking,
                    emitter as io.reactivex.internal.operators.single.b.a
                )

        }
    }

    override fun onResult(o: Any?) {
        val requestPermissionsLauncher: as1 = lhs as as1
        val permission: qr1 = rhs as qr1
        val status: tr1? = o as tr1?
        if (status != null && status.a === ur1.GRANTED) {
            for (listener in requestPermissionsLauncher.c) {
                listener.accept(permission)
            }
        }
    }

    @Throws(JsonException::class)
    override fun b(i: Int, map: LinkedHashMap<String, String>, body: String?): Any? {
        return when (kind) {
            // Only HTTP 200 builds a result. Any other status returns null rather than throwing.
            11 -> {
                val channelId: String = lhs as String
                val channelType: zo = rhs as zo

                if (i == 200) {
                    r9(channelId, channelType)
                } else null
            }
            else -> {
                val remoteDataInfoFactory = lhs as vm0<Any?, Any?>
                val jsonMapList = ArrayList<k32>()

                // On a non-200 status the body and headers are never read, and the result is null.
                if (i == 200) {
                    // A response without Last-Modified passes null to the factory, because the map
                    // lookup yields null for a missing key.
                    val lastModified = remoteDataInfoFactory.invoke(map["Last-Modified"]) as j32
                    val jsonList = JsonValue.o(body)
                        .m()
                        .j("payloads")
                        .l()
                    // Every payload needs string "type" and "timestamp" fields. One bad entry
                    // throws and aborts the whole response, so no partial set is returned.
                    for (payload in jsonList) {
                        val json: z01 = payload.q()

                        val typeValue = json.f("type")
                            ?: throw JsonException("Missing required field: 'type'")
                        val type: String = typeValue.n()
                            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")

                        val timestampValue = json.f("timestamp")
                            ?: throw JsonException("Missing required field: 'timestamp'")
                        val timestampText: String = timestampValue.n()
                            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                        // A parse failure is rethrown as the declared JsonException, carrying the
                        // offending text and the original cause.
                        val timestamp = try {
                            y30.b(timestampText)
                        } catch (e: Exception) {
                            throw JsonException("Invalid timestamp $timestampText", e)
                        }

                        // A present "data" field must be a map; a missing one falls back to the empty map
                        val data: z01 = json.f("data")?.let {
                            it.m() ?: throw NullPointerException(
                                "null cannot be cast to non-null type com.urbanairship.json.JsonMap"
                            )
                        } ?: z01.b

                        jsonMapList.add(
                            k32(type, timestamp, data, lastModified)
                        )
                    }

                    // toSet keeps first-seen order and drops entries equal under k32's equality,
                    // so repeated payloads collapse to one.
                    i32.a(lastModified, jsonMapList.toSet())
                } else null
            }
        }
    }

    override fun e(task: uk2): Any {
        when (kind) {
            // A retry through rg0 happens only when ts1.a() holds and the task result is 402.
            // Every other outcome passes the original task through.
            8 -> {
                val context: Context = lhs as Context
                val intent: Intent = rhs as Intent
                return if (ts1.a() && (task.k() as Int) == 402) {
                    rg0.a(context, intent).g(vy2(3), y0(3))
                } else {
                    task
                }
            }
            // The removal is serialized with any other code synchronized on the same e42 instance.
            // The task is returned unchanged so the chain keeps its result.
            9 ->
                synchronized((lhs as e42)) {
                    (lhs as e42).b.remove(rhs as String)
                    return task
                }
            else -> {
                // Records the fetch outcome as a status code. Success writes -1 plus the fetch
                // time, throttling writes 2, and any other failure writes 1. A failed task with no
                // exception writes nothing. The task is returned unchanged in every case.
                val fetchHandler = lhs as com.google.firebase.remoteconfig.internal.a
                val date: Date = rhs as Date
                return task.apply {
                    // Only success updates the fetch time, so a failure keeps the previous time.
                    if (o()) {
                        val metadataClient = fetchHandler.h
                        // Writes are made under metadataClient.b so they do not interleave with
                        // other writers holding that lock.
                        synchronized(metadataClient.b) {
                            metadataClient.a.edit()
                                .putInt("last_fetch_status", -1)
                                .putLong("last_fetch_time_in_millis", date.time)
                                .apply()
                        }
                    } else {
                        j()?.let {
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

    override fun execute(): Any? {
        when (kind) {
            // Both branches return null. The other branch records each log source's count as
            // dropped with reason INVALID_PAYLOD, for example {"a"=3} records 3 for "a".
            4 -> {
                (lhs as xt2).c.f((rhs as Iterable<*>))
                return null
            }
            else ->
                return (lhs as xt2).run {
                    (rhs as Map<String, Int>).forEach { (logSource, count) ->
                        i.recordDroppedEvent(count.toLong(), DroppedLogEvent.Reason.INVALID_PAYLOD, logSource)
                    }
                    null
                }
        }
    }

    override fun f(gw: gw1) {
        val first: i60.a = lhs as i60.a
        val second: i60.a = rhs as i60.a
        // Both handlers receive the same value, first then second. If first throws, second is
        // never called.
        first.f(gw)
        second.f(gw)
    }

    override fun c(emitter: io.reactivex.internal.operators.completable.b.a) {
        // Any kind other than 18 or 20 goes to the gift card branch.
        when (kind) {
            18 ->
                RefundViewModelImpl.b(lhs as RefundViewModelImpl, rhs as RefundViewModelImpl.BookingInfo, emitter)
            20 ->
                PaymentOptionsListViewModelImpl.p(lhs as PaymentOptionsListViewModelImpl, rhs as PartialPayment, emitter)
            else ->
                GiftCardPaymentOptionViewModel.a(lhs as Collection<*>, rhs as String, emitter)
        }
    }

    override fun d() {
        when (kind) {
            0 -> {
                val emptyTabFragment: si = lhs as si
                val callback: c7? = rhs as c7?
                emptyTabFragment.b_3.a.value = wi.HIDDEN
                callback?.d()
            }
            else -> {
                val pagerAdapterDataObserver: vi = lhs as vi
                val viewPager: ViewPager2 = rhs as ViewPager2
                val layoutParams: ViewGroup.LayoutParams = viewPager.layoutParams
                // Resetting the height to WRAP_CONTENT makes the pager re-measure to the current
                // page instead of keeping a stale fixed height.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                viewPager.layoutParams = layoutParams
                val item: si = (pagerAdapterDataObserver.a as si)
                val itemView: View? = item.view
                if (itemView != null) {
                    itemView.requestLayout()
                }
                // Needs at least two entries, or removeAt(1) throws IndexOutOfBoundsException. The
                // notify after it keeps the adapter in step with the list.
                pagerAdapterDataObserver.c.a.removeAt(1)
                pagerAdapterDataObserver.f.notifyDataSetChanged()
            }
        }
    }

    override fun onCheckoutClick() {
        VistaWizardFragment.k(lhs as VistaWizardFragment, rhs as OrderSummaryFragment)
    }

    override fun onComplete(task: uk2) {
        com.google.firebase.messaging.a.a(lhs as com.google.firebase.messaging.a, rhs as Intent, task)
    }

    override fun a(authResponse: bw?, exception: Exception?) {
        when (kind) {
            2 -> {
                val braintreeDropInHelper: BraintreeDropInHelper = lhs as BraintreeDropInHelper
                val schemeCallback: CardSchemeCallback = rhs as CardSchemeCallback
                // With no response, the exception is passed on with a null scheme list.
                if (authResponse == null) {
                    schemeCallback.a(exception, null)
                    return
                }
                val cardSchemes: MutableList<CardScheme> = ArrayList()
                // Names not in the table are skipped, so an unknown scheme never reaches the
                // callback.
                for (scheme in authResponse.l) {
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
                // When flag i is false, one UNIONPAY entry is taken out of the list.
                if (!authResponse.i) {
                    cardSchemes.remove(CardScheme.UNIONPAY)
                }
                schemeCallback.a(null, cardSchemes)
                return
            }
            else -> {
                val braintreeDropInHelper: BraintreeDropInHelper = lhs as BraintreeDropInHelper
                val threeDSecureCallback: ThreeDSecureCallback = rhs as ThreeDSecureCallback
                // With no response, the result is false.
                if (authResponse == null) {
                    threeDSecureCallback.b(false)
                    return
                }
                val threeDSecureRequest: ThreeDSecureRequest? = braintreeDropInHelper.dropInRequest.a
                val requestIsPending: Boolean =
                    threeDSecureRequest == null || TextUtils.isEmpty(threeDSecureRequest.b)
                // The result is true only when flag h is set and a request exists with a non-empty
                // b. For example, h = true with an empty b gives false.
                threeDSecureCallback.b(authResponse.h && !requestIsPending)
                return
            }
        }
    }
}
