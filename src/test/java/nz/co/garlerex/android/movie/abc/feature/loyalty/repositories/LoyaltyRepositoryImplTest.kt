/*
 * Robolectric tests that run the injected loyalty repository against a local `LoyaltyServer`. The
 * server's port is written into the settings preferences as `baseUrl` before the repository is
 * requested. Each test drives the repository through blocking calls on its Rx results, then checks
 * three places: the repository's own observable state, the `LoyaltyMemberStorage` from the same
 * injector, and the records kept by the server. Feature switches are boolean preferences named
 * `feature_` plus a name, so a test can change the login path partway through. Small helpers sign
 * a member up, log in, pull a single error out of a `Single` and wait for push registration.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import android.content.Context
import android.os.Looper
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import loyaltyserver.LoyaltyServer
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.feature.login.LoginState
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordException
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordExceptionReason
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SSOLoginParams
import nz.co.garlerex.android.movie.abc.service.UnrecoverableLoginErrorException
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.joda.time.Instant
import unnamed.MemberActivity
import unnamed.MessageReply
import unnamed.LoyaltyMember
import io.reactivex.Single

@RunWith(RobolectricTestRunner::class)
class LoyaltyRepositoryImplTest {
    /**
     * A new server is built for each test method, because JUnit makes a fresh instance per test;
     * `start` returns the port it listens on and `tearDown` stops it.
     */
    private val server = LoyaltyServer()
    private lateinit var app: VistaApplication
    private lateinit var storage: LoyaltyMemberStorage
    private lateinit var repo: LoyaltyRepository

    @Before
    fun setUp() {
        app = VistaApplication.getCurrent()!!
        storage = app.injector.getInstance(LoyaltyMemberStorage::class.java)
        // `commit` is synchronous, so the local address is already stored when the repository is
        // requested on the next line.
        settings().putString("baseUrl", "http://127.0.0.1:${server.start()}/").commit()
        repo = app.injector.getInstance(LoyaltyRepository::class.java)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun settings() = app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()

    /**
     * For example, `featureOn("AUTHENTICATION_V2")` stores `true` under
     * `feature_AUTHENTICATION_V2`.
     */
    private fun featureOn(name: String) = settings().putBoolean("feature_$name", true).commit()

    /**
     * `errors().single()` throws unless exactly one error has been recorded when `test()` returns,
     * so this helper only works for a `Single` that fails synchronously.
     */
    private fun Single<*>.error() = test().errors().single()

    private fun signUp(name: String = "alice") = LoyaltyMember(username = name, email = "$name@example.com", password = "secret1")
            .also { repo.createNewMember(it).blockingGet() }

    private fun login(member: LoyaltyMember): LoyaltyMember = repo.loginLoyaltyMember(member.username, member.password).blockingGet()

    /** Lets the main looper run, so that the app's push registration arrives. */
    private fun registeredPushToken() = shadowOf(Looper.getMainLooper()).idle().let {
        // `registrationId` must be non-empty after idling. Tests compare it with the `PushToken`
        // the server stores for a member.
        app.injector.getInstance(PushService::class.java).registrationId.also { assertTrue(it.isNotEmpty()) }
    }

    @Test
    fun loginTakesV1WithFeaturesOffAndTokenPathWithEither() {
        val member = signUp()
        assertEquals("alice", login(member).username)
        val data = repo.loyaltyDataObservable.value!!
        assertTrue(data.loggedIn && repo.memberLoggedIn())
        // With both features off, the emitted login data keeps the plain password.
        assertEquals("secret1", data.password)
        assertTrue(repo.userSessionToken.value is Optional.Some)
        assertEquals(LoginState.LOGGED_IN, app.injector.getInstance(LoginStateController::class.java).state.value)
        // No loyalty token is stored on this path, unlike the two feature paths below.
        assertNull(storage.loyaltyToken)
        // A wrong password fails with the unrecoverable login error, not with a generic one.
        assertTrue(repo.loginLoyaltyMember("alice", "wrong").error() is UnrecoverableLoginErrorException)

        // With `SOCIAL_SIGN_ON` on, the same login also stores a loyalty token.
        featureOn("SOCIAL_SIGN_ON")
        login(member)
        assertNotNull(storage.loyaltyToken)
        // The token is cleared so that the next check proves `AUTHENTICATION_V2` stores one on its
        // own.
        storage.storeLoyaltyToken(null)
        // `signInUsingEmail` lets the email address take the username's place on the next login.
        settings().putBoolean("feature_SOCIAL_SIGN_ON", false).putBoolean("feature_AUTHENTICATION_V2", true).putBoolean("signInUsingEmail", true).commit()
        assertEquals("alice", repo.loginLoyaltyMember("alice@example.com", "secret1").blockingGet().username)
        assertNotNull(storage.loyaltyToken)
        // On this path the test only requires that some error is reported, of any type.
        assertNotNull(repo.loginLoyaltyMember("alice@example.com", "wrong").error())
    }

    @Test
    fun anonymousMemberNeedsPushRegistrationThenLogsInAndIsCleared() {
        // Before the push registration has arrived, creating an anonymous member fails with this
        // exact message.
        assertEquals("PushNotification not yet available.", repo.createNewAnonymousMember().error().message)
        val token = registeredPushToken()
        val anonymous = repo.createNewAnonymousMember().blockingGet()
        assertTrue(anonymous.anonymous)
        // The server record keeps the device's registration id under `PushToken`.
        assertEquals(token, server.member(anonymous.memberId!!)!!["PushToken"].asString)
        repo.loginAnonymousMember(anonymous.memberId).blockingGet()
        assertEquals(anonymous.memberId, storage.anonymousLoyaltyMember.memberId)
        assertTrue(repo.loyaltyDataObservable.value!!.anonymous)
        // Clearing removes the anonymous member from storage and sets the server's `PushToken` to
        // an empty string.
        repo.clearAnonymousMember().blockingAwait()
        assertNull(storage.anonymousLoyaltyMember)
        assertEquals("", server.member(anonymous.memberId!!)!!["PushToken"].asString)
    }

    @Test
    fun signUpLogsTheMemberInAndRejectsATakenUsername() {
        val member = signUp()
        // Logging in the newly created member returns it with a server-assigned `memberId` and
        // leaves the repository logged in.
        assertNotNull(repo.attemptLoginForCreatedMember(member).blockingGet().memberId)
        assertTrue(repo.memberLoggedIn())
        // Only the email differs from the existing member, so the rejection must come from the
        // repeated username.
        val error = repo.createNewMember(member.copy(email = "other@example.com")).error() as LoyaltyCreateMemberException
        assertEquals(LoyaltyCreateMemberExceptionReason.USERNAME_IN_USE, error.reason)
    }

    @Test
    fun externalIssuerGivesTokenAndPayloadUntilAMemberIsLinked() {
        // With no member linked yet, the result has no `loyaltyMember`, but its payload echoes the
        // external token as `sub` and the issuer as `iss`.
        val result = repo.loginLoyaltyMemberFromExternalIssuer("ext-token", "https://issuer.example").blockingGet()
        assertNull(result.loyaltyMember)
        assertEquals("ext-token", result.payload!!.sub)
        assertEquals("https://issuer.example", result.payload!!.iss)
        // The SSO params keep the access token between calls until `clearSSOLoginParams` resets
        // them to null.
        repo.setSSOLoginParams(SSOLoginParams(result.accessToken))
        assertEquals(result.accessToken, repo.getSSOLoginParams()!!.accessToken)
        signUp()
        // Once a member has been created, the same token and issuer resolve to that member.
        assertEquals("alice", repo.attemptLoginForCreatedMemberLinkedWithExternalIssuer("ext-token", "https://issuer.example").blockingGet().username)
        repo.clearSSOLoginParams()
        assertNull(repo.getSSOLoginParams())
    }

    @Test
    fun revalidationRefreshesAnExpiredTokenFirst() {
        featureOn("AUTHENTICATION_V2")
        val member = signUp()
        login(member)
        val old = storage.loyaltyToken
        // Same access and refresh strings, but with 0 as the last value, so the saved token counts
        // as expired.
        storage.storeLoyaltyToken(LoyaltyToken(old.accessToken, old.refreshToken, 0))
        assertEquals("alice", repo.validateSavedMember(true).blockingGet().username)
        // A different refresh token shows that a refresh ran during validation.
        assertNotEquals(old.refreshToken, storage.loyaltyToken.refreshToken)
        assertEquals("alice", repo.refreshCurrentLoyaltyMemberDetails().blockingGet().username)
        assertTrue(repo.memberLoggedIn())
    }

    @Test
    fun refusedSavedLoginLogsOutButOtherErrorsDoNot() {
        val member = signUp()
        login(member)
        // The stored password no longer matches the server's, so revalidation is refused and the
        // repository logs the member out.
        storage.storeCredentials("alice", "changed elsewhere")
        assertTrue(repo.validateSavedMember(true).error() is UnrecoverableLoginErrorException)
        assertFalse(repo.memberLoggedIn())

        featureOn("AUTHENTICATION_V2")
        login(member)
        // A token the server does not know, with `Long.MAX_VALUE` as its last value so it does not
        // read as expired, is refused the same way.
        storage.storeLoyaltyToken(LoyaltyToken("unknown", "unknown", Long.MAX_VALUE))
        assertTrue(repo.validateSavedMember(true).error() is UnrecoverableLoginErrorException)
        assertFalse(repo.memberLoggedIn())

        login(member)
        // Nothing listens on port 1 here, so the request fails at the network level. That error is
        // not the unrecoverable kind, and the member stays logged in.
        settings().putString("baseUrl", "http://127.0.0.1:1/").commit()
        assertFalse(repo.validateSavedMember(true).error() is UnrecoverableLoginErrorException)
        assertTrue(repo.memberLoggedIn())
    }

    @Test
    fun logoutClearsMemberPhotoSessionAndOnDeviceLogoutThePushToken() {
        val token = registeredPushToken()
        val id = login(signUp()).memberId!!
        assertEquals(token, server.member(id)!!["PushToken"].asString)
        // Any file named `memberImage.png` in `filesDir` counts as the member photo, and logout
        // must delete it.
        val photo = File(app.filesDir, "memberImage.png").apply { writeText("png") }
        // Passing `true` is the on-device logout the test name refers to, and it also blanks this
        // member's `PushToken` on the server.
        repo.logoutLoyaltyMember(true).blockingAwait()
        assertFalse(repo.memberLoggedIn())
        assertFalse(photo.exists())
        assertEquals(Optional.None, repo.userSessionToken.value)
        assertNull(repo.cachedUserSessionId)
        assertEquals("", server.member(id)!!["PushToken"].asString)
    }

    @Test
    fun messagesAreFilteredStoredMarkedReadAndAnswered() {
        val id = login(signUp()).memberId!!
        // Of these four messages, only the first two are expected back, in server order. The third
        // (`MessageId` "0", `RecognitionId` 0) and the fourth (empty `MessageId`) are filtered
        // out.
        server.addMessage(id, mapOf("MessageId" to "11", "RecognitionId" to 0, "ResponseRequired" to false))
        server.addMessage(id, mapOf("MessageId" to "0", "RecognitionId" to 7, "ResponseRequired" to true))
        server.addMessage(id, mapOf("MessageId" to "0", "RecognitionId" to 0, "ResponseRequired" to true))
        server.addMessage(id, mapOf("MessageId" to "", "RecognitionId" to 5, "ResponseRequired" to false))
        val messages = repo.getLoyaltyMessages().blockingGet()
        assertEquals(listOf("11" to 0, "0" to 7), messages.map { it.MessageId to it.RecognitionId })
        // Only the filtered messages are written to storage and emitted in the login data.
        assertEquals(2, storage.loyaltyMemberMessages.size)
        assertEquals(2, repo.loyaltyDataObservable.value!!.messages.size)
        // The read mark shows up as a `MessageReadDate` that the server sets on message 11.
        repo.markMessageAsRead(messages[0]).blockingAwait()
        assertNotNull(server.message(id, "11")!!["MessageReadDate"])
        // The reply is addressed by `RecognitionId` 7 and `MessageId` "0", and the server stores
        // its text as `Response`.
        repo.replyToLoyaltyMessage(MessageReply(7, "0", "Yes")).blockingAwait()
        assertEquals("Yes", server.message(id, "0")!!["Response"].asString)
    }

    @Test
    fun itemsAreStoredAndReturned() {
        val id = login(signUp()).memberId!!
        server.addItem(id, "TicketTypeList", mapOf("Name" to "Free ticket"))
        val items = repo.getLoyaltyItems().blockingGet()
        // `TicketTypeList` entries come back as untyped maps, so `Name` is read by key after a
        // cast.
        assertEquals("Free ticket", (items.TicketTypeList!!.single() as Map<*, *>)["Name"])
        // The items are also saved as text under key `items` in the `loyalty_member` preferences.
        assertTrue(app.getSharedPreferences("loyalty_member", Context.MODE_PRIVATE).getString("items", "")!!.contains("Free ticket"))
    }

    @Test
    fun passwordChangeRules() {
        val member = signUp()
        login(member)
        val session = repo.cachedUserSessionId!!
        // The member object carries the new password and the second argument is the old one. Here
        // both are `secret1`, so the change is refused.
        val same = repo.changeMemberPassword(member, "secret1", session).error() as UpdateMemberPasswordException
        assertEquals(UpdateMemberPasswordExceptionReason.NEW_PASSWORD_IS_OLD_PASSWORD, same.reason)
        val changed = member.copy(password = "secret2")
        // The new password now differs, but the old one given is wrong.
        val wrongOld = repo.changeMemberPassword(changed, "guess", session).error() as UpdateMemberPasswordException
        assertEquals(UpdateMemberPasswordExceptionReason.ORIGINAL_PASSWORD_INCORRECT, wrongOld.reason)
        // With the right old password the change succeeds, the stored password follows it, and the
        // new password works for login.
        assertTrue(repo.changeMemberPassword(changed, "secret1", session).blockingGet())
        assertEquals("secret2", storage.storedPassword)
        assertEquals("alice", repo.loginLoyaltyMember("alice", "secret2").blockingGet().username)
    }

    @Test
    fun updateMemberStoresCredentialsAndEmitsAgain() {
        val member = login(signUp())
        var emitted = 0
        // The counter includes the value present at subscription, so the 2 checked below means
        // exactly one emission caused by the update.
        repo.loyaltyDataObservable.subscribe { emitted++ }
        member.password = "secret3"
        // A password changed on the member object and sent through `updateLoyaltyMember` reaches
        // both local storage and the server record.
        assertTrue(repo.updateLoyaltyMember(member, null, null).blockingGet())
        assertEquals(2, emitted)
        assertEquals("secret3", storage.storedPassword)
        assertEquals("secret3", server.member(member.memberId!!)!!["Password"].asString)
    }

    @Test
    fun activitiesAreSent() {
        // No login is needed, and the server records each activity with its `ActivityType`.
        repo.trackMemberActivities(listOf(MemberActivity("100000", "FilmViewed", "film-1"))).blockingAwait()
        assertEquals("FilmViewed", server.activities.single()["ActivityType"].asString)
    }

    @Test
    fun memberPhotoIsDownloadedAndDeleted() {
        // A real 2 by 2 PNG is encoded in memory so that the downloaded file is a valid, non-empty
        // image.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        server.addPhoto("alice.png", png)
        val member = login(signUp())
        member.photoUrl = "http://127.0.0.1:${server.port}/photos/alice.png"
        // The update stores the local server's photo path on the member record before revalidation
        // reads it back.
        repo.updateLoyaltyMember(member, null, null).blockingGet()
        // The download is expected to follow revalidation and to finish asynchronously, so the
        // loop below polls for it.
        repo.validateSavedMember(true).blockingGet()
        val file = File(app.filesDir, "memberImage.png")
        // At most 100 rounds, each idling the main looper for 100 ms and then sleeping 50 ms,
        // stopping as soon as `memberPhoto` holds a file.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (repo.memberPhoto.value is Optional.Some) break
            Thread.sleep(50)
        }
        assertEquals(Optional.Some(file), repo.memberPhoto.value)
        assertTrue(file.length() > 0)
        // Deleting is synchronous: the file is gone and `memberPhoto` is `None` straight after the
        // call.
        repo.deleteMemberImage()
        assertFalse(file.exists())
        assertEquals(Optional.None, repo.memberPhoto.value)
    }

    @Test
    fun lastLoginIsTheInstantOfLogin() {
        val before = Instant.now()
        login(signUp())
        // The bound is inclusive, so a login recorded at the same instant as `before` still
        // passes.
        assertTrue(repo.getLastLoginForCurrentMember()!! >= before)
    }
}
