package nz.co.garlerex.android.movie.abc

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.CalendarContract
import java.util.Date
import loyaltyserver.LoyaltyServer
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.feature.application.NavigationControllerImpl
import nz.co.garlerex.android.movie.abc.feature.payments.errors.AlreadyAddedGiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.errors.UnknownGiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.models.GiftCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.GiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.LoyaltyGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.Location
import nz.co.garlerex.android.movie.abc.okta.storage.provider.BiometricCredentialSharedPrefsProvider
import nz.co.garlerex.android.movie.abc.okta.storage.provider.DefaultCredentialSharedPrefsProvider
import nz.co.garlerex.android.movie.abc.permissions.PermissionManager
import nz.co.garlerex.android.movie.abc.predicates.FilmFilterCategoryPredicate
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.LoyaltyMember

@RunWith(RobolectricTestRunner::class)
class PaymentOptionsAndUtilitiesTest {
    private val app = VistaApplication.getCurrent()!!
    private val server = LoyaltyServer()

    /**
     * The reified type turns get<Foo>() into a lookup of Foo's class on the app's injector.
     */
    private inline fun <reified T> get(): T = app.injector.getInstance(T::class.java)

    /**
     * server.start() gives the port used in the URL; commit writes synchronously, so the new
     * baseUrl is stored before the test's model makes its first request.
     */
    private fun startServer() {
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("baseUrl", "http://127.0.0.1:${server.start()}/").commit()
    }

    /**
     * Fills in number 12345678 and PIN 1111, the card the capping test adds to the server.
     */
    private fun giftCard() = get<GiftCardPaymentOptionViewModel>().apply { cardNumber.set("12345678"); pin.set("1111") }

    /**
     * Registers an activity under package apps with a filter for the action and data scheme, so
     * intents of that shape resolve; until then the launch helpers find no handler.
     */
    private fun resolve(component: String, action: String, scheme: String) {
        val name = ComponentName("apps", component)
        shadowOf(app.packageManager).addActivityIfNotPresent(name)
        shadowOf(app.packageManager).addIntentFilterForActivity(name, IntentFilter(action).apply { addDataScheme(scheme) })
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun giftCardChargesBalanceCappedAtAmountDue() {
        startServer()
        server.addGiftCard("12345678", "1111", 500)
        val model = giftCard()

        // 1200 cents are due against a 500 balance, so the payment comes to 500; blockingGet waits
        // for the server lookup.
        val payment = model.proceed(emptyList(), 1200).blockingGet() as GiftCardPartialPayment

        assertEquals(500, payment.amountInCents)
        // Only the last four digits of 12345678 stay visible in the title.
        assertEquals("Gift card (**** 5678)", payment.title)
        assertEquals("1111", payment.GiftCardPIN)
        assertEquals("", model.cardNumber.get())
    }

    @Test
    fun giftCardAlreadyAddedOrUnknownFails() {
        startServer()
        val added = GiftCardPartialPayment().apply { GiftCardNumber = "12345678" }
        // The number already in the list is rejected without a server call: the error is asserted
        // without waiting.
        giftCard().proceed(listOf(added), 1200).test().assertError(AlreadyAddedGiftCardException::class.java)
        // This card was never added to the server, so the lookup fails; awaitDone allows up to
        // five seconds for the round trip.
        giftCard().proceed(emptyList(), 1200).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
                .assertError(UnknownGiftCardException::class.java)
    }

    @Test
    fun giftCardNeedsPinOnlyWhenRequired() {
        val model = get<GiftCardPaymentOptionViewModel>()
        val valid = model.paymentInfoIsValid.test()
        model.cardNumber.set("12345678")
        model.pin.set("1111")
        model.pinRequired = false
        model.pin.set("")
        // Both number and PIN are needed while a PIN is required; after pinRequired turns false,
        // an empty PIN still leaves the details valid.
        valid.assertValues(false, false, true, true)
    }

    @Test
    fun giftCardScanFillsNumber() {
        // MainActivity is built first; the scan request is then read back as an activity it
        // started for result.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val model = get<GiftCardPaymentOptionViewModel>()
        model.scan()
        val scan = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(NavigationControllerImpl.ACTION_SCAN, scan.action)
        // Answering RESULT_OK with the digits in SCAN_RESULT copies them into cardNumber.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(NavigationControllerImpl.SCAN_RESULT, "987654"))
        assertEquals("987654", model.cardNumber.get())
    }

    @Test
    fun loyaltyCardShowsBalanceAndChargesUpToIt() {
        get<LoyaltyMemberStorage>().updateLoyaltyMember(LoyaltyMember(memberId = "m1", barcode = "LC123", balance = 0.57))
        val model = get<LoyaltyGiftCardPaymentOptionViewModel>()
        // A balance of 0.57 in dollars shows as $0.57.
        assertEquals("Balance: $0.57", model.paymentOptionDetail.get())

        val payment = model.proceed(emptyList(), 10000).blockingGet() as LoyaltyCardPartialPayment

        // With 10000 cents due, the charge is the 57 cents the card holds.
        assertEquals(57, payment.amountInCents)
        assertEquals("LC123", payment.LoyaltyCardNumber)
        assertEquals("Loyalty card", payment.title)
    }

    @Test
    fun externalAppsLaunchEmailCalendarAndDialler() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No mailto or tel handler is registered yet, so both checks report false.
        assertFalse(ExternalIntentLauncher.isThereAtLeastOneEmailAppInstalled(app.packageManager, "a@b.nz", "Hi", "Text"))
        assertFalse(ExternalIntentLauncher.launchDialler(app, "0800 123"))
        resolve("Mail", Intent.ACTION_SENDTO, "mailto")
        resolve("Dialler", Intent.ACTION_DIAL, "tel")
        assertTrue(ExternalIntentLauncher.isThereAtLeastOneEmailAppInstalled(app.packageManager, "a@b.nz", "Hi", "Text"))

        ExternalIntentLauncher.launchEmail(activity, "a@b.nz", "Hi", "Text")
        // The started intent wraps the email intent in EXTRA_INTENT, as a chooser does, so the
        // address is read from the inner one.
        val email = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("a@b.nz", email.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        ExternalIntentLauncher.launchCalendar(app, "Film", "Desc", "Civic", Date(1000), Date(2000))
        assertEquals(1000L, shadowOf(app).nextStartedActivity.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertTrue(ExternalIntentLauncher.launchDialler(app, Cinema().apply { phoneNumber = "0800123" }))
        assertEquals("tel:0800123", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun navigationUsesCoordinatesElseAddressElseName() {
        val cinema = Cinema().apply { name = "Civic"; address1 = "1 Queen St"; location = Location(-36.8485, 174.7633) }
        assertFalse(ExternalIntentLauncher.launchNavigation(app, cinema))
        resolve("Maps", Intent.ACTION_VIEW, "geo")
        // Each step strips one more field before launching: all set, then no location, then no
        // address, so the URIs show the fallback order.
        val uris = listOf({}, { cinema.location = null }, { cinema.address1 = null }).map {
            it()
            assertTrue(ExternalIntentLauncher.launchNavigation(app, cinema))
            shadowOf(app).nextStartedActivity.dataString
        }
        // Coordinates are written with six decimals and repeated as the query; the address is
        // URL-encoded, with spaces as %20.
        assertEquals(listOf("geo:-36.848500,174.763300?q=-36.848500,174.763300", "geo:?q=1%20Queen%20St", "geo:?q=Civic"), uris)
        cinema.name = null
        assertFalse(ExternalIntentLauncher.launchNavigation(app, cinema))
    }

    @Test
    fun permissionsNeedCurrentActivity() {
        val permissions = get<PermissionManager>()
        assertFalse(permissions.hasPermission(CAMERA))
        assertFalse(permissions.shouldShowRequestRationale(CAMERA))
        // With no current activity, checks report false and a request throws
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { permissions.requestPermission(CAMERA) }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true)
        // True although only ACCESS_FINE_LOCATION has a rationale, so one permission needing it is
        // enough.
        assertTrue(permissions.shouldShowRequestRationale(CAMERA, ACCESS_FINE_LOCATION))
        assertFalse(permissions.hasPermission(CAMERA))
        shadowOf(app).grantPermissions(CAMERA)
        assertTrue(permissions.hasPermission(CAMERA))
        assertEquals(true, permissions.requestPermission(CAMERA).blockingFirst())

        val denied = permissions.requestPermission(ACCESS_FINE_LOCATION).test()
        // The permission prompt appears as an activity started for result; answering it without a
        // grant makes the request emit false.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        denied.assertValue(false)
    }

    @Test
    fun filmFilterCountsAdvanceSaleAsComingSoon() {
        val future = Date(System.currentTimeMillis() + 86_400_000)
        val showing = Film().apply { openingDate = Date(0); hasSessions = true }
        val soon = Film().apply { openingDate = future }
        val advance = Film().apply { openingDate = future; hasSessions = true }
        val films = listOf(showing, soon, advance, null)
        val categorizer = FilmCategorizer()
        // A film opening tomorrow with sessions counts as coming soon, not now showing, and the
        // null entry matches neither category.
        assertEquals(listOf(showing), films.filter(FilmFilterCategoryPredicate(categorizer, FilmFilterCategoryPredicate.NOW_SHOWING)::apply))
        assertEquals(listOf(soon, advance), films.filter(FilmFilterCategoryPredicate(categorizer, FilmFilterCategoryPredicate.COMING_SOON)::apply))
    }

    @Test
    fun credentialsAreEncryptedAndRecoveredByWipe() {
        get<DefaultCredentialSharedPrefsProvider>().get().edit().putString("accessToken", "secret-token").commit()
        // The default and biometric providers read the same store: a token written through one is
        // read through the other.
        assertEquals("secret-token", get<BiometricCredentialSharedPrefsProvider>().get().getString("accessToken", null))
        val raw = app.getSharedPreferences("com.okta.sample.non_biometric.storage", Context.MODE_PRIVATE)
        // The raw file shows neither the key nor the value in plain text.
        assertFalse(raw.all.toString().contains("secret-token") || raw.all.toString().contains("accessToken"))

        // Every raw entry is overwritten with one fixed string; reopening then returns no
        // accessToken instead of failing, and the store takes new writes.
        raw.edit().apply { raw.all.keys.forEach { putString(it, "AAAA") } }.commit()
        val reopened = get<DefaultCredentialSharedPrefsProvider>().get()
        assertNull(reopened.getString("accessToken", null))
        reopened.edit().putString("accessToken", "new").commit()
        assertEquals("new", reopened.getString("accessToken", null))
    }
}
