/*
 * Checks that the app's small dispatcher and callback classes, each chosen by an integer kind,
 * route a call to the right target: the error logger, a log message, a mapped result, an Rx
 * emitter or a view callback. Results pass through norm, which reduces maps, intents, URIs and
 * navigation results to one comparable value. Calls that reach HTTP run inside withServer, which
 * starts a local loyalty server and points the baseUrl setting at it. It also seeds gift card 123
 * before running the body and stops the server in finally. Rx sources are awaited with blocking
 * calls, so each request completes before its assertion.
 */
package unnamed

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.viewpager2.widget.ViewPager2
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.b as cb
import io.reactivex.internal.operators.single.b as sb
import loyaltyserver.LoyaltyServer
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.appservice.TrackingServiceImpl
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManagerImpl
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeTokenEntity
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.pushnotification.*
import nz.co.garlerex.android.movie.abc.feature.ratings.*
import nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.splash.impl.InviteFriendHandlingServiceImpl
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryFragment
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModelImpl
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowViewModel
import nz.co.garlerex.android.movie.abc.service.*
import nz.co.garlerex.android.movie.abc.service.odata.ODataApiImpl
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataApiImpl
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.*
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment
import nz.co.garlerex.android.movie.abc.ui.homepage.FilmCarouselAdapter
import nz.co.garlerex.android.movie.abc.utils.*
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ResultRequestDispatchersTest {
    /**
     * The running application supplies the injector that get resolves services from.
     */
    private val app = VistaApplication.getCurrent()!!
    private val err = RuntimeException("failed")
    private val booking = Booking().apply { bookingId = "b1" }
    private val link = Uri.parse("https://i.test/x")

    /**
     * Resolves a service from the app's injector, so the test uses the same wiring as the app.
     */
    private inline fun <reified T> get(): T = app.injector.getInstance(T::class.java)

    /**
     * Searches every captured log line, whatever its tag, for the text.
     */
    private fun logged(text: String) = ShadowLog.getLogs().any { it.msg?.contains(text) == true }

    /**
     * Returns the throwable of the most recent ErrorLogger entry; last() throws if nothing was
     * logged under that tag.
     */
    private fun lastError() = ShadowLog.getLogsForTag("ErrorLogger").last().throwable

    /**
     * Runs body with the emitter wrapped in sb.a and blocks for the value; an error signal is
     * rethrown to the caller.
     */
    private fun single(body: (sb.a) -> Unit): Any? = Single.create<Any?> { body(sb.a(it)) }.blockingGet()

    /**
     * Blocks until body signals completion through the wrapped emitter.
     */
    private fun completes(body: (cb.a) -> Unit) = Completable.create { body(cb.a(it)) }.blockingAwait()

    /**
     * Maps differ in which key carries the answer. A balance is checked first, then a result
     * string, then the mere presence of a loyalty token as true; any other map is returned whole.
     */
    private fun norm(r: Any?): Any? = when (r) {
        is Map<*, *> -> r["BalanceInCents"] ?: r["Result"] ?: r["loyaltyToken"]?.let { true } ?: r
        is Intent -> r.data.toString()
        is Uri -> r.toString()
        is NavigationResult -> r.resultCode
        else -> r
    }

    private fun withServer(body: (Int) -> Unit) {
        val server = LoyaltyServer()
        // start returns the port in use, which goes into the base URL.
        val port = server.start()
        try {
            // commit rather than apply, so the base URL is stored before any request reads it.
            app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("baseUrl", "http://127.0.0.1:$port/").commit()
            // Seeds gift card 123 with 500, which the balance requests below expect back as 500.0.
            server.addGiftCard("123", null, 500)
            body(port)
        } finally {
            // Stopping in finally frees the port even when an assertion inside body fails.
            server.stop()
        }
    }

    @Test
    fun indexedDispatcherAcceptAndApplyReachTheirTargets() {
        // Each of these kinds passes the throwable it accepts to the error logger unchanged.
        for (kind in listOf(1, 4, 5, 6, 12, 13, 14, 15, 16, 17, 23)) {
            val t = RuntimeException("kind $kind")
            IndexedDispatcher(kind).accept(t)
            assertSame(t, lastError())
        }
        val member = LoyaltyMember(memberId = "m7")
        // These kinds log a message built from their input; for example, a rating of 4 on f1 logs
        // Rated f1: 4.
        for ((kind, value, text) in listOf(Triple(0, member, "m7"), Triple(7, RatingResponse("f1", 4), "Rated f1: 4"),
                Triple(9, RatingResponse("f2", 3), "saved f2: 3"), Triple(18, member, "refreshed: m7"), Triple(21, "done", "Shared: done"))) {
            IndexedDispatcher(kind).accept(value)
            assertTrue("accept $kind", logged(text))
        }
        val ok = ActivityResultState(RESULT_OK, null)
        val token = BraintreeTokenEntity().apply { ClientToken = "tok" }
        // Kinds 0, 7 and 15 map an error to an empty list, 8, 10, 11 and 14 map it to
        // Optional.None, and kinds 1 to 4 and 6 pass an OK result on as RESULT_OK. Kind 5 maps a
        // cancelled navigation to false, 9 takes the client token, 12 the rating value, and 13
        // builds a film-to-rating map.
        val cases = listOf(0, 7, 15).map { Triple(it, err, emptyList<Any>()) } + listOf(8, 10, 11, 14).map { Triple(it, err, Optional.None) } +
            listOf(1, 2, 3, 4, 6).map { Triple(it, ok, RESULT_OK) } + listOf(Triple(5, NavigationResult(RESULT_CANCELED, null), false),
            Triple(9, token, "tok"), Triple(12, RatingRequest("f1", 5), 5), Triple(13, listOf(RatingResponse("f1", 2)), mapOf("f1" to 2)))
        for ((kind, input, expected) in cases) {
            assertEquals("apply $kind", expected, norm(IndexedDispatcher(kind).apply(input)))
        }
        // In a two-map merge the second map wins, so a ends as 2 and b is added.
        assertEquals(mapOf("a" to 2, "b" to 1), IndexedDispatcher(1).apply(mapOf("a" to 1), mapOf("a" to 2, "b" to 1)))
        // Only entries whose keys appear in the list are kept: c has no entry and b is not listed.
        assertEquals(mapOf("a" to 1), IndexedDispatcher(2).apply(listOf("a", "c"), mapOf("a" to 1, "b" to 2)))
        assertSame(booking, (IndexedDispatcher(3).apply(booking, listOf(1)) as RefundViewModelImpl.State).booking)
        assertEquals(link, (IndexedDispatcher(4).apply("Ann", link) as InviteViewModelImpl.Invite).link)
        // Three optionals become a triple, with None turned into null.
        assertEquals(Triple(1, null, 3), IndexedDispatcher(0).apply(Optional.Some(1), Optional.None, Optional.Some(3)))
        val results = listOf(true, false, true).map { RatingSubmitResult(it) }
        // The combined result succeeds only if all three do, so one false gives false.
        assertFalse((IndexedDispatcher(1).apply(results[0], results[1], results[2]) as RatingSubmitResult).success)
    }

    @Test
    fun taskCallbackDispatcherReachesItsTargets() {
        TaskCallbackDispatcher(0, TrackingServiceImpl(), listOf("e")).accept(err)
        assertSame(err, lastError())
        val tracked = TrackedDestinationControllerImpl()
        // Kind 1 stores the destination under the tracking source it was built with.
        TaskCallbackDispatcher(1, tracked, TrackingSource.PUSH_NOTIFICATION).accept(Destination("films"))
        assertEquals("films", tracked.destinations[TrackingSource.PUSH_NOTIFICATION]!!.name)
        val flow = PurchaseFlowViewModel()
        // Kind 2 sets the flow type on the view model when it accepts true.
        TaskCallbackDispatcher(2, flow, StateMachineFlowType.CONCESSIONS).accept(true)
        assertEquals(StateMachineFlowType.CONCESSIONS, flow.flowType)
        val carousel = FilmCarouselAdapter()
        // Kind 3 files the list under the carousel title.
        TaskCallbackDispatcher(3, carousel, "Now").accept(listOf("f1"))
        assertEquals(listOf("f1"), carousel.carousels["Now"])

        // Kind 22 fetches the gift card balance over HTTP, so these subscribes run against the
        // local server.
        withServer { port ->
            val subscribes = listOf(
                listOf(14, net.openid.appauth.b(), net.openid.appauth.a(Uri.parse("https://l.test")), "https://l.test"),
                listOf(16, DialogManagerImpl(), { _: Any? -> "yes" }, "yes"),
                listOf(19, get<InviteFriendHandlingServiceImpl>(), "$link?bookingId=b1", "b1"),
                listOf(22, RestDataApiImpl(), "http://127.0.0.1:$port/giftcards/123/balance".toHttpUrl().newBuilder(), 500.0),
                listOf(23, BookingConfirmationViewModel(), BookingConfirmationViewModel.BookingInfo(booking), booking),
                listOf(24, InviteViewModelImpl(link), booking, "$link?bookingId=b1"),
                listOf(26, booking, UiFlowSettings(), StateMachineFlowType.TICKETING),
                listOf(0, get<IRatingSettingsService>(), booking, Optional.Some(booking)))
            // Each row holds the kind, the two constructor arguments and the normalised value the
            // single should emit.
            for ((kind, lhs, rhs, expected) in subscribes) {
                assertEquals("subscribe $kind", expected, norm(single { TaskCallbackDispatcher(kind as Int, lhs, rhs).subscribe(it) }))
            }
        }

        val refund = RefundViewModelImpl()
        val info = RefundViewModelImpl.BookingInfo(booking)
        // Kind 18 completes after recording the booking info as refunded, and kind 20 completes
        // after approving the partial payment.
        completes { TaskCallbackDispatcher(18, refund, info).subscribe(it) }
        val options = PaymentOptionsListViewModelImpl()
        val payment = PartialPayment()
        completes { TaskCallbackDispatcher(20, options, payment).subscribe(it) }
        assertEquals(info to listOf(payment), refund.refunded to options.approvedPartialPayments)
        // Kind 0 built with an empty list and card number 123 completes without error.
        completes { TaskCallbackDispatcher(0, emptyList<Any>(), "123").subscribe(it) }

        val tab = EmptyStateTab()
        var settled = 0
        // Kind 0 hides the tab's empty state and calls the settled callback exactly once.
        TaskCallbackDispatcher(0, tab, object : ViewSettledCallback { override fun onSettled() { settled++ } }).onSettled()
        assertEquals(EmptyStateVisibility.HIDDEN to 1, tab.viewModel.emptyState.value to settled)
        // Explicit layout params give onSettled a height to replace.
        val pager = ViewPager2(app).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }
        val pages = PagerDataObserver.Pages(mutableListOf("a", "b"))
        // Kind 1 sets the pager height to WRAP_CONTENT and leaves only the first of the two pages.
        TaskCallbackDispatcher(1, PagerDataObserver(tab, pages, ArrayAdapter(app, 0, pages.items)), pager).onSettled()
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT to listOf("a"), pager.layoutParams.height to pages.items)

        val wizard = VistaWizardFragment()
        // A checkout click on the order summary moves the wizard to step 1.
        TaskCallbackDispatcher(0, wizard, OrderSummaryFragment()).onCheckoutClick()
        assertEquals(1, wizard.step)
        val seen = ArrayList<Any>()
        // Each listener records its own number together with the object it receives.
        val h = (1..2).map { n -> object : i60.a { override fun f(gw: gw1) { seen += n to gw } } }
        // The object is recorded first; then both listeners receive that same instance, h[0]
        // before h[1].
        TaskCallbackDispatcher(0, h[0], h[1]).f(gw1().also { seen += it })
        assertEquals(listOf(seen[0], 1 to seen[0], 2 to seen[0]), seen)
    }

    @Test
    fun callbackRequestsAreAnsweredByTheApiServer() {
        // The same mobile API instance serves the balance query and onComplete below.
        val mobile = get<MobileApiImpl>()
        val gift = "giftcards/123/balance"
        withServer {
            val signUp = mapOf("LoyaltyMember" to mapOf("Username" to "ann", "Password" to "pw"))
            val signIn = mapOf("authenticationType" to "Password", "credentials" to mapOf("username" to "ann", "password" to "pw"))
            // Each pair gives a callback and its normalised answer: OK from member creation, true
            // when sign-in returns a loyalty token, and 500.0 from each balance query.
            val requests = listOf(
                Callback("loyalty/v1/member/create", Map::class.java, signUp, get<V2ApiBase>(), 12) to "OK",
                Callback("mobile/authenticate", Map::class.java, signIn, get<ConnectApiBase>(), 9) to true,
                Callback(get<InviteFriendHandlingServiceImpl>(), "GET", gift, null, 8) to 500.0,
                Callback(mobile, gift, Map::class.java, mapOf<String, String>(), 10) to 500.0,
                Callback(get<ODataApiImpl>(), gift, Map::class.java, mapOf("pin" to ""), 13) to 500.0)
            for ((callback, expected) in requests) {
                // The message names the kind, so a failing row can be told apart.
                assertEquals("kind ${callback.kind}", expected, norm(single { callback.subscribe(it) }))
            }
            // Gift card 9 was not seeded, so the request fails; runCatching keeps the error for
            // inspection.
            val missing = runCatching { single { Callback(mobile, "giftcards/9/balance", Map::class.java, mapOf<String, String>(), 10).subscribe(it) } }
            // The failure text carries the HTTP 404 status.
            assertTrue(missing.toString().contains("HTTP 404"))
        }
        // onComplete runs outside withServer and logs the path, the parameters and the body in the
        // form path {params}: body.
        completes { Callback(mobile, gift, mapOf("pin" to "1"), "OK", 0).onComplete(it) }
        assertTrue(logged("giftcards/123/balance {pin=1}: OK"))
    }
}
