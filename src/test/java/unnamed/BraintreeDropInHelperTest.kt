/*
 * Robolectric tests for `BraintreeDropInHelper`, built on a `DropInActivity` with one
 * `DropInRequest` that individual tests change before calling the helper. A `CardDetailsResult`
 * from `config` serves as the loaded configuration. Tests push it through
 * `braintreeClient.setConfiguration`, which completes calls that were waiting while no
 * configuration had arrived. `Screen` records what the helper delivers so that assertions can read
 * it afterwards. The tests cover which payment methods are offered, how vaulted nonces are
 * filtered, 3-D Secure verification and eligibility, card schemes, drop-in results and
 * `KaptchaInitializer` setup.
 */
package unnamed

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BraintreeDropInHelperTest {
    private val activity = Robolectric.buildActivity(DropInActivity::class.java).setup().get()
    private val request = DropInRequest()
    private val helper = BraintreeDropInHelper(activity, "sandbox_key", "session", request)

    /**
     * The flags are positional: only the environment, the fourth flag (`unionPay`) and the card
     * list vary between tests.
     */
    private fun config(environment: String = "sandbox", unionPay: Boolean = true, cards: List<String> = listOf("Visa")) =
        CardDetailsResult(environment, true, true, unionPay, true, cards)

    class Screen : DropInResultHandler {
        var result: DropInResult? = null
        var error: Exception? = null
        var methods: List<PaymentMethodType>? = null
        // Both fields are overwritten on every delivery, so an error delivery with a null result
        // clears the nonce from an earlier one.
        override fun deliverResult(result: DropInResult?, error: Exception?) { this.result = result; this.error = error }
        override fun deliverResult(error: Exception?, methods: List<PaymentMethodType>?) { this.methods = methods }
        override fun onResponse(result: CardDetailsResult?, error: Exception?) {}
    }

    @Test
    fun offersMethodsInOrderEachSwitchedOffByItsFlag() {
        // Installing a package named `com.venmo` makes `VENMO` appear in the offered list.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.venmo"; applicationInfo = ApplicationInfo().apply { packageName = "com.venmo" } })
        val all = listOf(PaymentMethodType.PAYPAL, PaymentMethodType.VENMO, PaymentMethodType.UNKNOWN, PaymentMethodType.GOOGLE_PAY)
        assertEquals(all, helper.getAvailablePaymentMethods(activity, config(), true))
        // Setting these four request flags leaves no method offered at all.
        request.i = true; request.j = true; request.k = true; request.e = true
        assertEquals(emptyList<Any>(), helper.getAvailablePaymentMethods(activity, config(), true))
    }

    @Test
    fun unionPayOnlyCardsOfferNoCardWhenUnionPayIsOff() {
        request.i = true
        // With `unionPay` false, `UnionPay` as the only card type and `false` as the last
        // argument, nothing is offered.
        assertEquals(emptyList<Any>(), helper.getAvailablePaymentMethods(activity, config(unionPay = false, cards = listOf("UnionPay")), false))
    }

    @Test
    fun vaultedNoncesAreFilteredByFlagsAndGooglePayReadiness() {
        val nonces = arrayListOf(PayPalAccountNonce("p"), VenmoAccountNonce("v"), CardNonce("c"), GooglePayCardNonce("g", false))
        var kept: List<*>? = null
        request.j = true
        // `configClient.ready` decides whether the nonce `g` is kept: `true` keeps `p`, `c` and
        // `g`, `false` keeps only `p` and `c`. The nonce `v` is dropped in both runs.
        helper.configClient.ready = true
        Callback(helper, { _, list -> kept = list }, activity, config()).onResult(null, nonces)
        assertEquals(listOf("p", "c", "g"), kept!!.map { (it as PaymentMethodNonce).a })
        helper.configClient.ready = false
        Callback(helper, { _, list -> kept = list }, activity, config()).onResult(null, nonces)
        assertEquals(listOf("p", "c"), kept!!.map { (it as PaymentMethodNonce).a })
        val screen = Screen()
        // The five-argument `Callback` delivers through the `Screen`, and `false` leaves `PAYPAL`
        // and `UNKNOWN`.
        Callback(helper, activity, config(), screen, 0).onValue(false)
        assertEquals(listOf(PaymentMethodType.PAYPAL, PaymentMethodType.UNKNOWN), screen.methods)
    }

    @Test
    fun threeDSecureVerifiesTheNonceOnceConfigurationIsLoaded() {
        request.a = ThreeDSecureRequest().apply { b = "10.00" }
        val screen = Screen()
        // Verification waits for configuration, so no error is reported until `setConfiguration`
        // runs; it then fails because `authenticated` is not yet set.
        helper.performThreeDSecureVerification(activity, CardNonce("n1"), screen)
        assertNull(screen.error)
        helper.braintreeClient.setConfiguration(config(), null)
        assertEquals("3-D Secure authentication failed", screen.error!!.message)
        assertNull(screen.result)
        // Once `authenticated` is set, the second verification completes asynchronously, so the
        // loop polls the main looper for up to five seconds.
        helper.threeDSecureClient.authenticated = true
        helper.performThreeDSecureVerification(activity, CardNonce("n1"), screen)
        val end = System.currentTimeMillis() + 5000
        while (screen.result == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("n1", screen.result!!.nonce.a)
        assertTrue(screen.result!!.nonce is CardNonce)
    }

    @Test
    fun threeDSecureWithoutAmountReportsInvalidArgument() {
        // The request has no amount set, unlike the other 3-D Secure tests, which set `b` to
        // 10.00.
        request.a = ThreeDSecureRequest()
        val screen = Screen()
        helper.performThreeDSecureVerification(activity, CardNonce("n1"), screen)
        assertTrue(screen.error is InvalidArgumentException)
        assertEquals("n1", request.a.a)
    }

    @Test
    fun eligibilityAndCardSchemesComeFromConfiguration() {
        request.a = ThreeDSecureRequest().apply { b = "10.00" }
        val answers = ArrayList<Boolean>()
        helper.checkThreeDSecureEligibility(PayPalAccountNonce("p")) { answers.add(it) }
        helper.checkThreeDSecureEligibility(CardNonce("c")) { answers.add(it) }
        // Only one answer, `false`, arrives before configuration loads; the second, `true`,
        // follows `setConfiguration`.
        assertEquals(listOf(false), answers)
        helper.braintreeClient.setConfiguration(config(unionPay = false, cards = listOf("Visa", "UnionPay", "Other")), null)
        assertEquals(listOf(false, true), answers)
        var found: List<CardScheme>? = null
        // From the card list Visa, UnionPay and Other with `unionPay` off, only `VISA` comes back.
        helper.braintreeClient.runWithConfiguration(ConfigurationRequest(helper.braintreeClient, TaskCallbackDispatcher(2, helper, object : CardSchemeCallback {
            override fun onCardSchemes(error: Exception?, schemes: List<CardScheme>?) { found = schemes }
        })))
        assertEquals(listOf(CardScheme.VISA), found)
    }

    @Test
    fun dropInResultWrapsTheNonceOrPassesTheError() {
        val screen = Screen()
        // A nonce is wrapped into a `DropInResult`; an error is passed on as the same instance,
        // and the result becomes null.
        helper.handleDropInResult(activity, screen, CardNonce("n2"), null)
        assertEquals("n2", screen.result!!.nonce.a)
        val failure = Exception("declined")
        helper.handleDropInResult(activity, screen, null, failure)
        assertSame(failure, screen.error)
        assertNull(screen.result)
    }

    @Test
    fun kaptchaSetsMerchantAndCollectionUrlAndQueuesCollection() {
        val tasks = ArrayList<Runnable>()
        var failures = 0
        // Each environment gets its own client and `KaptchaInitializer`. The executor only queues
        // tasks, so no collection runs during the test.
        for ((environment, url) in listOf("production" to "https://ssl.kaptcha.com/m.html", "sandbox" to "https://tst.kaptcha.com/m.html")) {
            val client = BraintreeDropInHelper(activity, "key", "session", DropInRequest()).braintreeClient
            val kaptcha = KaptchaInitializer(client)
            kaptcha.collector.executor = java.util.concurrent.Executor { tasks.add(it) }
            // `collect` is called before any configuration exists; `setConfiguration` then sets
            // the merchant id parsed from 600000 and the collection URL for that environment.
            kaptcha.collect(activity, "600000", { failures++ })
            client.setConfiguration(config(environment), null)
            assertEquals(600000, kaptcha.collector.merchantId)
            assertEquals(url, kaptcha.collector.collectionUrl)
        }
        // One collection is queued for each environment.
        assertEquals(2, tasks.size)
        val client = helper.braintreeClient
        KaptchaInitializer(client).collect(activity, "600000", { failures++ })
        // A configuration failure reaches the failure callback exactly once.
        client.setConfiguration(null, Exception("offline"))
        assertEquals(1, failures)
    }
}
