/*
 * Keeps the loyalty member's login state, stored data and server calls together. Login,
 * revalidation and refresh read the SOCIAL_SIGN_ON and AUTHENTICATION_V2 feature flags: with both
 * off they use V1 validate requests keyed by a user session id, otherwise token-based V2
 * authentication. State is shared through one mutable LoyaltyData object, currentMemberData, which
 * is changed in place and republished on loyaltyDataObservable after each change, and through
 * cachedUserSessionId, which most V1 request builders fall back to. Several steps are handed to
 * helper objects that receive this repository, which is why some members are internal rather than
 * private.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import android.net.Uri
import android.util.Base64
import com.android.volley.VolleyError
import com.google.inject.Inject
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.io.UnsupportedEncodingException
import java.security.InvalidParameterException
import nz.co.garlerex.android.framework.service.requests.AddMemberActivityRequest
import nz.co.garlerex.android.framework.service.requests.GetMemberItemListRequest
import nz.co.garlerex.android.framework.service.requests.LoyaltyRequest
import nz.co.garlerex.android.framework.service.requests.MarkMessageAsReadRequest
import nz.co.garlerex.android.framework.service.requests.RefreshLoyaltyTokenRequest
import nz.co.garlerex.android.framework.service.requests.RespondMemberMessageRequest
import nz.co.garlerex.android.framework.service.requests.UpdateMemberRequest
import nz.co.garlerex.android.framework.service.requests.ValidateMemberRequest
import nz.co.garlerex.android.framework.service.responses.GetMemberItemListResponse
import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.framework.service.responses.loyalty.toDomain
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoginMode
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.feature.airship.AirshipAutoPilot
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.login.LoginState
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController
import nz.co.garlerex.android.movie.abc.feature.loyalty.ExternalLoginResult
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordException
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordExceptionReason
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SSOLoginParams
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.OrderIdStorage
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken
import nz.co.garlerex.android.movie.abc.service.LoyaltyAccessTokenExpiredException
import nz.co.garlerex.android.movie.abc.service.UnrecoverableLoginErrorException
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1Api
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV2Api
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.mobileApi.json.Json
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyRequest
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateRequestAnonymous
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateRequestExternal
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateRequestPassword
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateRequestToken
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.DecodeException
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenException
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenExceptionReason
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenPayload
import nz.co.garlerex.android.movie.mobileApi.service.NewMobileApi
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository.LoyaltyLoginType
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository.LoyaltyData
import org.joda.time.Instant
import unnamed.ErrorLogger
import unnamed.LoyaltyMember
import unnamed.MemberActivity
import unnamed.MemberItems
import unnamed.MessageData
import unnamed.MessageReply
import unnamed.PushToken

/**
 * storage, loyaltyV2Api, newMobileApi and pushService are internal, so other code in the module,
 * such as the helper objects given this repository, can reach them directly.
 */
class LoyaltyRepositoryImpl @Inject constructor(
    private val loyaltySettings: LoyaltySettings,
    internal val storage: LoyaltyMemberStorage,
    private val loyaltyV1Api: LoyaltyV1Api,
    internal val loyaltyV2Api: LoyaltyV2Api,
    internal val newMobileApi: NewMobileApi,
    private val featureManager: FeatureManager,
    private val analyticsService: IAnalyticsService,
    private val settingsRepository: SettingsRepository,
    private val connectivitySettings: ConnectivitySettings,
    internal val pushService: PushService,
    private val loginStateController: LoginStateController,
    private val orderIdStorage: OrderIdStorage
) : LoyaltyRepository {

    /**
     * Created without a default value; its first value comes from resetCurrentMemberData in init.
     * Every emission is the same currentMemberData instance, so a subscriber that keeps an earlier
     * value sees it change later.
     */
    override val loyaltyDataObservable: BehaviorSubject<LoyaltyData> = BehaviorSubject.create()
    /**
     * Starts empty. It gets Some after a login or a V1 revalidation that has a cached session id,
     * and None on logout or on an unrecoverable V1 login error.
     */
    override val userSessionToken: BehaviorSubject<Optional<UserSessionToken>> = BehaviorSubject.createDefault(Optional.None)
    /**
     * Starts empty; deleteMemberImage pushes None again whenever it actually removes the stored
     * image file.
     */
    override val memberPhoto: BehaviorSubject<Optional<File>> = BehaviorSubject.createDefault(Optional.None)

    /**
     * Starts as an empty string rather than null; createNewMember treats both alike through
     * isNullOrEmpty, so the first creation generates a fresh id, and createNewAnonymousMember sets
     * it to null when it finishes.
     */
    private var temporaryUsid: String? = ""

    /**
     * Assigned once in init and then only mutated, so every subscriber of loyaltyDataObservable
     * holds this one object.
     */
    internal val currentMemberData: LoyaltyData
    /**
     * setUserSessionId writes it, and the V1 request builders and message calls read it whenever
     * no explicit session id is given.
     */
    override var cachedUserSessionId: String? = null

    /**
     * Kept in a field because Picasso holds its Target only weakly; a target held only by a local
     * variable could be collected before the image arrives.
     */
    private var picassoTarget: Target? = null
    /**
     * Built on the first image download in storeMemberImage and reused by later calls.
     */
    private var picasso: Picasso? = null

    /**
     * Set and cleared through setSSOLoginParams and clearSSOLoginParams; its accessToken goes with
     * member-creation and push-token update calls, and null is sent when no params are set.
     */
    private var ssoLoginParams: SSOLoginParams? = null

    /**
     * Used when a V1 response has no member or a V2 token has no access token.
     */
    class LoyaltyLoginError : Throwable() {
        override val message: String?
            get() = "Response is missing required fields"
    }

    /**
     * Pushed as an error on loyaltyDataObservable when the stored login data cannot build a V1
     * validate request.
     */
    class LoyaltyStorageError : Throwable() {
        override val message: String?
            get() = "Loyalty storage is corrupted"
    }

    /**
     * currentMemberData must be assigned before resetCurrentMemberData, which mutates and emits
     * it. loyaltyDataObservable is declared above, so it already exists when this block runs.
     */
    init {
        currentMemberData = LoyaltyData(false, null, true, emptyArray(), null)
        resetCurrentMemberData(false)
    }

    /**
     * onError ends loyaltyDataObservable for good: a BehaviorSubject ignores later onNext calls,
     * so no further member data reaches subscribers after this.
     */
    private fun bailOutWithFearBecauseOfLoyaltyDataCorruption() {
        loyaltyDataObservable.onError(LoyaltyStorageError())
    }

    /**
     * Returns null when memberId is null. Revalidation treats that as corrupt storage, and the
     * password check treats it as a failed validation. No password is set, so the member id alone
     * identifies the member.
     */
    private fun buildAnonymousValidateRequest(memberId: String?, returnMember: Boolean): ValidateMemberRequest? {
        val validateMemberRequest: ValidateMemberRequest = RequestFactory.create(ValidateMemberRequest::class.java, connectivitySettings) as ValidateMemberRequest
        validateMemberRequest.setUserSessionId(cachedUserSessionId)
        validateMemberRequest.setReturnMember(returnMember)
        validateMemberRequest.setIncludeAdvanceBooking(false)

        if (memberId != null) {
            validateMemberRequest.setMemberId(memberId)
            return validateMemberRequest
        }

        return null
    }

    /**
     * USERNAME and EMAIL both build a password request, with the username argument carrying either
     * the login name or the email; ANONYMOUS sends only the id. The when is exhaustive over the
     * enum, so adding a login type will not compile until it is handled here.
     */
    internal fun buildAuthenticateV2Request(username: String?, password: String?, memberType: LoyaltyLoginType): AuthenticateLoyaltyRequest {
        val authenticateRequest = when (memberType) {
            LoyaltyLoginType.USERNAME, LoyaltyLoginType.EMAIL -> AuthenticateRequestPassword(username, password)
            LoyaltyLoginType.ANONYMOUS -> AuthenticateRequestAnonymous(username)
        }

        return AuthenticateLoyaltyRequest.from(authenticateRequest)
    }

    /**
     * Asks for ticket types, discounts, concessions and advance bookings under the cached session
     * id; getLoyaltyMessages sends this same request to the messages endpoint.
     */
    private fun buildItemsRequest(): GetMemberItemListRequest {
        val itemListRequest = GetMemberItemListRequest()
        itemListRequest.UserSessionId = cachedUserSessionId
        itemListRequest.GetTicketTypes = true
        itemListRequest.GetDiscounts = true
        itemListRequest.GetConcessions = true
        itemListRequest.GetAdvanceBookings = true
        itemListRequest.OptionalClientClass = connectivitySettings.clientClass
        itemListRequest.OptionalClientId = connectivitySettings.clientId
        return itemListRequest
    }

    /**
     * The username argument becomes the login, the email or the member id, depending on the type.
     */
    private fun buildLoginV1Request(username: String?, password: String?, memberType: LoyaltyLoginType): ValidateMemberRequest {
        val validateMemberRequest: ValidateMemberRequest = RequestFactory.create(ValidateMemberRequest::class.java, connectivitySettings) as ValidateMemberRequest

        when (memberType) {
            LoyaltyLoginType.USERNAME -> validateMemberRequest.setLogin(username)
            LoyaltyLoginType.EMAIL -> validateMemberRequest.setEmail(username)
            LoyaltyLoginType.ANONYMOUS -> validateMemberRequest.setMemberId(username)
        }
        validateMemberRequest.setPassword(password)
        // A fresh session id is generated for each V1 login, unlike the revalidation builders,
        // which reuse cachedUserSessionId.
        validateMemberRequest.setUserSessionId(generateUserSessionId())
        validateMemberRequest.setReturnMember(true)
        validateMemberRequest.setIncludeAdvanceBooking(true)
        return validateMemberRequest
    }

    /**
     * Returns null when no identifier can be chosen. Example: with signInUsingEmail true, an empty
     * email and username "bob", the request uses setLogin("bob"); if the username were also empty,
     * the result would be null.
     */
    private fun buildLoyaltyValidateRequest(loyaltyMember: LoyaltyMember, password: String, returnMember: Boolean): ValidateMemberRequest? {
        val validateMemberRequest: ValidateMemberRequest = RequestFactory.create(ValidateMemberRequest::class.java, connectivitySettings) as ValidateMemberRequest
        validateMemberRequest.setPassword(password)
        validateMemberRequest.setUserSessionId(cachedUserSessionId)
        validateMemberRequest.setReturnMember(returnMember)
        validateMemberRequest.setIncludeAdvanceBooking(false)
        // prefer email if configured to login using email, otherwise prefer username
        if (loyaltySettings.signInUsingEmail && !loyaltyMember.email.isNullOrEmpty()) {
            validateMemberRequest.setEmail(loyaltyMember.email)
        } else if (!loyaltyMember.username.isNullOrEmpty()) {
            validateMemberRequest.setLogin(loyaltyMember.username)
        } else {
            return null
        }

        return validateMemberRequest
    }

    private fun buildReplyToMessageRequest(loyaltyReply: MessageReply): RespondMemberMessageRequest {
        val replyMessageRequest = RespondMemberMessageRequest()
        replyMessageRequest.UserSessionId = cachedUserSessionId
        replyMessageRequest.RecognitionId = loyaltyReply.RecognitionId
        replyMessageRequest.MessageId = loyaltyReply.MessageId
        replyMessageRequest.MessageData = loyaltyReply.MessageData
        return replyMessageRequest
    }

    /**
     * An explicit userSessionId wins over cachedUserSessionId, and null falls back to it.
     * Preferences are not updated by this request.
     */
    private fun buildUpdateMemberRequest(loyaltyMember: LoyaltyMember, userSessionId: String? = null): UpdateMemberRequest {
        val updateMemberRequest: UpdateMemberRequest = RequestFactory.create(UpdateMemberRequest::class.java, connectivitySettings) as UpdateMemberRequest
        updateMemberRequest.UserSessionId = userSessionId ?: cachedUserSessionId
        updateMemberRequest.UpdatePreferences = false

        updateMemberRequest.LoyaltyMember = loyaltyMember.toRequestMember()

        // The card number is never sent with a member update
        updateMemberRequest.LoyaltyMember.CardNumber = null

        return updateMemberRequest
    }

    /**
     * Storage is cleared first, so resetCurrentMemberData then finds no logged-in member and
     * republishes the anonymous member's data.
     */
    private fun cleanupLoyaltyMember() {
        storage.removeLoyaltyMember()
        deleteMemberImage()
        resetCurrentMemberData(false)
    }

    /**
     * The push token is set only when a registration id exists; without one, createNewMember
     * rejects the anonymous member.
     */
    private fun generateNewAnonymousMember(): LoyaltyMember {
        val anonymousMember = LoyaltyMember()
        anonymousMember.anonymous = true
        anonymousMember.clubId = loyaltySettings.defaultClubId
        if (pushService.registrationId.isNotEmpty()) {
            anonymousMember.pushToken = PushToken(pushService.registrationId)
        }

        return anonymousMember
    }

    private fun generateUserSessionId(): String {
        return VistaApplication.generateUniqueId()
    }

    /**
     * Uses isMemberLoggedIn to choose between the full member and the anonymous member; login
     * instead prefers whichever stored member is non-null.
     */
    private fun getCurrentLoyaltyMember(): LoyaltyMember? {
        return if (storage.isMemberLoggedIn()) storage.loyaltyMember else storage.anonymousLoyaltyMember
    }

    /**
     * Gives the email or the username, matching the type that getLoyaltyMemberType reports for the
     * same setting.
     */
    internal fun getLoyaltyMemberLogin(loyaltyMember: LoyaltyMember): String? {
        return if (loyaltySettings.signInUsingEmail) loyaltyMember.email else loyaltyMember.username
    }

    internal fun getLoyaltyMemberType(): LoyaltyLoginType {
        return if (loyaltySettings.signInUsingEmail) LoyaltyLoginType.EMAIL else LoyaltyLoginType.USERNAME
    }

    /**
     * Returns the stored token unchanged while it is valid. When now is at or past expiryDate (an
     * expiry equal to now counts as expired), it exchanges the refresh token and stores the new
     * token before emitting it. A missing token or refresh token ends in a LoyaltyTokenException
     * with the matching reason.
     */
    internal fun getLoyaltyTokenAndRefreshIfNeeded(): Single<LoyaltyToken> {
        val token = storage.loyaltyToken ?: return Single.error(LoyaltyTokenException(LoyaltyTokenExceptionReason.MISSING_LOYALTY_TOKEN))
        return if (Instant.now() >= token.expiryDate) {
            val refreshToken = token.refreshToken ?: return Single.error(LoyaltyTokenException(LoyaltyTokenExceptionReason.MISSING_REFRESH_TOKEN))
            loyaltyV2Api.refreshLoyaltyToken(RefreshLoyaltyTokenRequest(refreshToken)).doOnSuccess {
                storage.storeLoyaltyToken(it)
            }
        } else Single.just(token)
    }

    /**
     * Both feature flags are zipped into one pair for LoginFunction, whose result is passed on to
     * LoginFinalizer. retryIfInvalidSession defaults to false, so anonymous logins never ask for a
     * retry.
     */
    private fun login(username: String?,
                      password: String?,
                      memberType: LoyaltyLoginType,
                      retryIfInvalidSession: Boolean = false): Single<LoyaltyMember> {

        // The member and session id are captured before the asynchronous chain starts, so
        // LoginFinalizer receives the values from before this login changes them.
        val currentMember = (storage.loyaltyMember ?: storage.anonymousLoyaltyMember)
        val sessionId = cachedUserSessionId

        return featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON)
                .zipWith(featureManager.getFeature(FeatureManager.FeatureType.AUTHENTICATION_V2))
                .flatMap(LoginFunction(
                            memberType,
                            this,
                            username,
                            password,
                            retryIfInvalidSession
                        ))
                .flatMap(LoginFinalizer(
                            this,
                            currentMember,
                            sessionId
                        ))
    }

    /**
     * Sends a V1 validate request built with a freshly generated session id and lets LoginV1Mapper
     * turn the response into a member.
     */
    internal fun loginV1(username: String?, password: String?,
                         type: LoyaltyLoginType,
                         retryIfInvalidSession: Boolean): Single<LoyaltyMember> {
        val request = buildLoginV1Request(username, password, type)
        val isAnonymousLogin = type === LoyaltyLoginType.ANONYMOUS

        return loyaltyV1Api.validateLoyaltyMember(request.toV1())
                .flatMap(LoginV1Mapper(
                            retryIfInvalidSession,
                            request,
                            this,
                            isAnonymousLogin,
                            username,
                            password
                        ))
                .doOnError {
                    // On an unrecoverable error the cached session id is cleared. Only
                    // non-anonymous types pass true, which may start a background anonymous login;
                    // a failed anonymous login therefore does not at once start another anonymous
                    // login.
                    if (it is UnrecoverableLoginErrorException) {
                        setUserSessionId(null, type != LoyaltyLoginType.ANONYMOUS)
                        userSessionToken.onNext(Optional.None)
                    }
                }
    }

    /**
     * Only the SOCIAL_SIGN_ON flag is read here; LoginV2Mapper gets it along with the request and
     * the retry flag.
     */
    internal fun loginV2(request: AuthenticateLoyaltyRequest, retryIfInvalidSession: Boolean): Single<AuthenticateLoyaltyModel> {
        return featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON)
                .flatMap(LoginV2Mapper(this, request, retryIfInvalidSession))
    }

    /**
     * The access token is split on dots and the second segment, the JWT payload, is decoded as
     * URL-safe Base64 without padding or line wraps, then read as UTF-8 JSON.
     */
    private fun parseAccessTokenPayload(token: LoyaltyToken): LoyaltyTokenPayload {
        val base64EncodedPayload = token.accessToken?.split(".")?.get(1)
        try {
            val payloadFlags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            val decodedPayloadBytes = Base64.decode(base64EncodedPayload, payloadFlags)
            val payloadJsonString = String(decodedPayloadBytes, Charsets.UTF_8)
            return Json.parse(payloadJsonString, LoyaltyTokenPayload::class.java)
        } catch (iae: IllegalArgumentException) {
            // Malformed Base64 and a missing charset both surface to callers as DecodeException.
            throw DecodeException("Received bytes didn't correspond to a valid Base64 encoded string.")
        } catch (uee: UnsupportedEncodingException) {
            throw DecodeException("Device doesn't support UTF-8 charset encoding.")
        }
    }

    /**
     * Known result codes map to specific creation failures. Any other non-OK code becomes UNKNOWN
     * and carries the server's error description.
     */
    private fun parseCreateNewMemberResult(result: Response, loyaltyMember: LoyaltyMember): Single<LoyaltyMember> {
        when (result.result) {
            ResultCode.OK -> return Single.just(loyaltyMember)
            ResultCode.LoyaltyUserNameAlreadyExists -> return Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.USERNAME_IN_USE))
            ResultCode.LoyaltyUserAlreadyRegistered -> return Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.MEMBER_EXISTS))
            ResultCode.LoyaltyNotSupportedAtCinema -> return Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.LOYALTY_UNSUPPORTED))
            else -> return Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.UNKNOWN, result.ErrorDescription))
        }
    }

    /**
     * Sends the token request with the stored access token; ReauthenticateMapper, given the token
     * and this repository, turns the response into a member.
     */
    internal fun reauthenticateWithToken(token: LoyaltyToken): Single<LoyaltyMember> {
        return newMobileApi.authenticate(AuthenticateLoyaltyRequest.from(AuthenticateRequestToken), token.accessToken)
                .map(ReauthenticateMapper(token, this))
    }

    /**
     * Loads items, then messages, and completes once the messages are stored; the items value
     * itself is dropped.
     */
    internal fun refreshMemberDetails(): Completable {
        return getLoyaltyItems()
                .flatMap { getLoyaltyMessages() }
                .toCompletable()
    }

    /**
     * Each field follows isMemberLoggedIn: the logged-in member's data when true, the anonymous
     * member's otherwise. anonymous falls back to true when no logged-in member is stored, and the
     * password is only exposed for a logged-in member.
     */
    private fun resetCurrentMemberData(loggedIn: Boolean) {
        currentMemberData.loggedIn = loggedIn

        currentMemberData.loyaltyMember = if (storage.isMemberLoggedIn()) storage.loyaltyMember else storage.anonymousLoyaltyMember
        currentMemberData.anonymous = if (storage.isMemberLoggedIn()) storage.loyaltyMember?.anonymous ?: true else true
        currentMemberData.messages = if (storage.isMemberLoggedIn()) storage.loyaltyMemberMessages else storage.getAnonymousMemberMessages()

        currentMemberData.password = if (storage.isMemberLoggedIn()) storage.storedPassword else null

        loyaltyDataObservable.onNext(currentMemberData)
    }

    /**
     * Fails early when currentMemberData says logged out or no member is stored. Otherwise V2 is
     * used if either flag is on, and V1 only when both are off.
     */
    private fun revalidateLoyaltyMember(forceAnonAuth: Boolean = false): Single<LoyaltyMember> {
        val member = getCurrentLoyaltyMember()

        return if (!currentMemberData.loggedIn) {
            Single.error(InvalidParameterException("Member not logged in"))
        } else if (member == null) {
            Single.error(InvalidParameterException("Member not logged in"))
        } else {
            featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON)
                    .zipWith(featureManager.getFeature(FeatureManager.FeatureType.AUTHENTICATION_V2))
                    .flatMap { (ssoEnabled, v2Enabled) ->
                        if (ssoEnabled or v2Enabled) {
                            revalidateLoyaltyMemberV2(forceAnonAuth)
                        } else {
                            // forceAnonAuth switches V1 revalidation to the stored anonymous
                            // member id instead of the password login.
                            revalidateLoyaltyMemberV1(member, if (forceAnonAuth) LoyaltyLoginType.ANONYMOUS else getLoyaltyMemberType())
                        }
                    }
        }
    }

    /**
     * If storage cannot yield a request, the data subject is failed and Single.never() is
     * returned, so this call neither succeeds nor errors.
     */
    private fun revalidateLoyaltyMemberV1(loyaltyMember: LoyaltyMember, memberType: LoyaltyLoginType): Single<LoyaltyMember> {
        val validateMemberRequest: ValidateMemberRequest = when (memberType) {
            LoyaltyLoginType.USERNAME, LoyaltyLoginType.EMAIL -> buildLoyaltyValidateRequest(loyaltyMember, storage.storedPassword, true)
            LoyaltyLoginType.ANONYMOUS -> buildAnonymousValidateRequest(storage.storedAnonymousMemberId, true)
        } ?: run {
            bailOutWithFearBecauseOfLoyaltyDataCorruption()
            return Single.never()
        }

        return loyaltyV1Api.validateLoyaltyMember(validateMemberRequest.toV1())
                .flatMap { response ->
                    response.member?.let {
                        storeMember(it)
                        // A session token is published only while a session id is cached; without
                        // one, the member is still stored and returned.
                        cachedUserSessionId?.let { userSessionId ->
                            // Falls back to the user session id while no order id is stored
                            val orderId = orderIdStorage.orderId ?: userSessionId
                            // The response must carry a session id here; a null one throws inside
                            // flatMap and fails the returned Single.
                            val clientSessionId = response.sessionId!!
                            val token = UserSessionToken(userSessionId, orderId, clientSessionId)
                            userSessionToken.onNext(Optional.Some(token))
                        }
                        Single.just(it)
                    } ?: Single.error(LoyaltyLoginError())
                }
    }

    /**
     * revalidateLoyaltyMember passes forceAnonAuth as this flag.
     */
    private fun revalidateLoyaltyMemberV2(retryIfInvalidSession: Boolean): Single<LoyaltyMember> {
        // Anonymous members are logged in again instead of being validated with a token
        return if (retryIfInvalidSession) {
            loginAnonymousMember(storage.storedAnonymousMemberId)
        } else {
            // The token is refreshed if expired, then used to fetch the member, which is stored
            // before its photo, if any, is downloaded.
            getLoyaltyTokenAndRefreshIfNeeded()
                    .flatMap { refreshedLoyaltyToken ->
                        refreshedLoyaltyToken.accessToken?.let { token ->
                            loyaltyV2Api.getLoyaltyMember(token)
                        } ?: Single.error(LoyaltyLoginError())
                    }.flatMap { loyaltyMember ->
                        storeMember(loyaltyMember)
                        loyaltyMember.photoUrl?.let {
                            storeMemberImage(it)
                        }
                        Single.just(loyaltyMember)
                    }
        }
    }

    /**
     * Changes only the in-memory data and emits it; storage is left as it is.
     */
    private fun setMemberLoggedIn(loyaltyMember: LoyaltyMember, anonymous: Boolean) {
        currentMemberData.loggedIn = true
        currentMemberData.loyaltyMember = loyaltyMember
        currentMemberData.anonymous = anonymous
        loyaltyDataObservable.onNext(currentMemberData)
    }

    /**
     * Returns an empty Response without any call when the session id or member is missing, or when
     * the new token matches the token of the stored member of the same kind. Otherwise it sets the
     * token on the member passed in and sends a member update.
     */
    private fun setMemberPushToken(token: PushToken?, loyaltyMember: LoyaltyMember?, userSessionId: String?): Single<Response> {

        return if (userSessionId != null && loyaltyMember != null) {
            val currentMember = if (loyaltyMember.anonymous) storage.anonymousLoyaltyMember else storage.loyaltyMember

            // if the current token and the new token are the same, don't try to change anything
            if (currentMember?.pushToken?.token == token?.token) {
                Single.just(Response())
            } else {
                // This mutates the caller's object, which is why clearAnonymousMember passes a
                // copy.
                loyaltyMember.pushToken = token
                val updateMemberRequest = buildUpdateMemberRequest(loyaltyMember, userSessionId)

                loyaltyV1Api.updateLoyaltyMember(updateMemberRequest, ssoLoginParams?.accessToken)
                .doOnSuccess(PushTokenUpdateConsumer(currentMember, token))
                .onErrorResumeNext(PushTokenUpdateRecovery)
            }
        } else {
            Single.just(Response())
        }
    }

    /**
     * Setting anonymousLogin to true starts a background anonymous login with the stored anonymous
     * member id, unless the login mode is Enforce. Null settings do not count as Enforce, so the
     * login still starts; its result goes to SetUserSessionIdSuccess or SetUserSessionIdError.
     */
    private fun setUserSessionId(userSessionId: String?, anonymousLogin: Boolean) {
        this.cachedUserSessionId = userSessionId
        if (anonymousLogin) {
            val settings = settingsRepository.currentSettings
            if (settings?.loginMode != LoginMode.Enforce) {
                loginAnonymousMember(storage.getAnonymousLoyaltyMember()?.memberId)
                    .subscribe(SetUserSessionIdSuccess, SetUserSessionIdError)
            }
        }
    }

    /**
     * A null or empty password leaves the previously stored credentials in place.
     */
    internal fun storeCredentials(login: String?, password: String?) {
        if (!password.isNullOrEmpty()) {
            storage.storeCredentials(login, password)
        }
    }

    /**
     * Stores the member, then republishes the data as logged in, reading it back from storage.
     */
    internal fun storeMember(loyaltyMember: LoyaltyMember?) {
        storage.updateLoyaltyMember(loyaltyMember)
        resetCurrentMemberData(true)
    }

    /**
     * Does nothing without an application context. An existing file is never downloaded again, so
     * a new photo URL only takes effect after deleteMemberImage. Each call replaces picassoTarget.
     */
    internal fun storeMemberImage(url: String) {
        VistaApplication.getCurrent()?.baseContext?.let {
            val photoTarget = File(it.filesDir, "memberImage.png")
            picassoTarget = MemberImageTarget(photoTarget, this)
            // download photo if not already downloaded / cached
            if (!photoTarget.exists()) {
                // One loader serves every call, so its threads and cache are built only once.
                (picasso ?: Picasso.Builder(it)
                        .listener { _, _, exception -> ErrorLogger.log(exception) }
                        .build().also { built -> picasso = built })
                        .load(Uri.parse(url))
                        .into(picassoTarget)
            }
        }
    }


    /**
     * Copies the four lists from the response into a new MemberItems, stores it and returns it.
     */
    private fun storeMemberItems(response: GetMemberItemListResponse): MemberItems {
        val items = MemberItems()
        items.AdvanceBookingList = response.AdvanceBookingList
        items.ConcessionList = response.ConcessionList
        items.DiscountList = response.DiscountList
        items.TicketTypeList = response.TicketTypeList
        storage.putLoyaltyMemberItems(items)
        return items
    }

    /**
     * The anonymous flag in currentMemberData picks which storage slot gets the messages; the
     * in-memory data is updated and emitted either way.
     */
    private fun storeMemberMessages(messages: Array<MessageData>) {
        if (!currentMemberData.anonymous) {
            storage.putLoyaltyMemberMessages(messages)
        } else {
            storage.putAnonymousMemberMessages(messages)
        }
        currentMemberData.messages = messages
        loyaltyDataObservable.onNext(currentMemberData)
    }

    /**
     * Passing false to setUserSessionId keeps it from starting an anonymous login. The last-login
     * time is recorded for every login, while LOGGED_IN is only set for non-anonymous ones.
     */
    internal fun updateLoginState(loyaltyMember: LoyaltyMember, username: String?, password: String?,
                                  sessionId: String?, anonymousLogin: Boolean) {
        setUserSessionId(sessionId, false)
        storage.setLastLoginForMember(loyaltyMember.memberId, Instant.now())
        analyticsService.trackLoyaltyMemberLogin(loyaltyMember)
        setMemberLoggedIn(loyaltyMember, anonymousLogin)
        if (!anonymousLogin) loginStateController.setCurrent(LoginState.LOGGED_IN)

        // Only an exactly empty email counts here; a null email differs from "" and is stored.
        if (loyaltyMember.email != "") {
            storeMember(loyaltyMember)
        } else {
            // a member without an email is not kept in storage
            storeMember(null)
        }

        // The session token carries the password as its third value. The order id falls back to
        // the session id just cached, and then to an empty string.
        val token = UserSessionToken(sessionId, orderIdStorage.orderId ?: cachedUserSessionId ?: "", password)

        userSessionToken.onNext(Optional.Some(token))
    }

    /**
     * An empty password returns false without any call. For an anonymous member only the stored
     * member id is validated, so the password given does not affect the request.
     */
    private fun validateMemberDetailsBeforeChangePassword(loyaltyMember: LoyaltyMember, password: String?): Single<Boolean> {
        if (password.isNullOrEmpty()) {
            return Single.just(false)
        }

        val requestBody: ValidateMemberRequest? = if (currentMemberData.anonymous) {
            buildAnonymousValidateRequest(storage.storedAnonymousMemberId, false)
        } else {
             buildLoyaltyValidateRequest(loyaltyMember, password, false)
        }

        requestBody?.let {
            return loyaltyV1Api.validateLoyaltyMember(it.toV1()).flatMap(ValidateDetailsMapper)
        } ?: return Single.just(false)
    }

    /**
     * Logs in with the new member's login and password; AttemptLoginForCreatedMemberRecovery
     * handles any failure.
     */
    override fun attemptLoginForCreatedMember(newMember: LoyaltyMember): Single<LoyaltyMember> {
        return loginLoyaltyMember(getLoyaltyMemberLogin(newMember), newMember.password)
                .onErrorResumeNext(AttemptLoginForCreatedMemberRecovery)
    }

    /**
     * The idToken argument is passed as the issuer of the external login request. Failures go to
     * ExternalIssuerRecovery before ExternalIssuerLoginMapper turns the result into a member.
     */
    override fun attemptLoginForCreatedMemberLinkedWithExternalIssuer(accessToken: String?, idToken: String?): Single<LoyaltyMember> {
        return loginLoyaltyMemberFromExternalIssuer(accessToken, idToken)
                .onErrorResumeNext(ExternalIssuerRecovery)
                .flatMap(ExternalIssuerLoginMapper)
    }

    /**
     * member.password holds the new password, so it matching oldPassword fails at once. Otherwise
     * the old password is checked first, and the update runs only when it is valid.
     */
    override fun changeMemberPassword(member: LoyaltyMember, oldPassword: String, userSessionId: String): Single<Boolean> {
        if (member.password == oldPassword) {
            return Single.error(UpdateMemberPasswordException(UpdateMemberPasswordExceptionReason.NEW_PASSWORD_IS_OLD_PASSWORD))
        }

        return validateMemberDetailsBeforeChangePassword(member, oldPassword)
                .onErrorResumeNext(ChangePasswordRecovery)
                .flatMap { isValid ->
                    if (isValid) {
                        updateLoyaltyMember(member, userSessionId, null)
                    } else {
                        Single.error(UpdateMemberPasswordException(UpdateMemberPasswordExceptionReason.ORIGINAL_PASSWORD_INCORRECT))
                    }
                }
    }

    /**
     * The stored anonymous member is removed first and then passed on. The update uses a copy, so
     * the removed object keeps its token.
     */
    override fun clearAnonymousMember(): Completable {

        return Single.create<LoyaltyMember> {
            val originalAnonymousMember = storage.anonymousLoyaltyMember
            storage.removeAnonymousLoyaltyMember()
            it.onSuccess(originalAnonymousMember)
        }.flatMapCompletable { originalAnonymousMember ->

            setMemberPushToken(PushToken(""), originalAnonymousMember.copy(), cachedUserSessionId).toCompletable()
        }
    }

    /**
     * Later member creation and push-token updates then send a null access token.
     */
    override fun clearSSOLoginParams() {
        ssoLoginParams = null
    }

    /**
     * After creation, the member is fetched with the same temporaryUsid the creation used.
     * doFinally clears it on success or error, so the next creation generates a new id.
     */
    override fun createNewAnonymousMember(): Single<LoyaltyMember> {
        return createNewMember(generateNewAnonymousMember())
                .flatMap {
                    loyaltyV1Api.getMember(temporaryUsid)
                }
                .onErrorResumeNext(CreateAnonymousMemberRecovery)
                .flatMap(CreateAnonymousMemberFinal)
                .doFinally { temporaryUsid = null }
    }

    /**
     * An already stored anonymous member is returned instead of creating a second one. For other
     * members temporaryUsid is reused if set, because only createNewAnonymousMember clears it.
     */
    override fun createNewMember(member: LoyaltyMember): Single<LoyaltyMember> {

        return if (member.anonymous && storage.anonymousLoyaltyMember != null) {
            Single.just(storage.anonymousLoyaltyMember)
        } else if (member.anonymous && member.pushToken == null) {
            // anonymous members are only created once a push token is available
            Single.error(IllegalStateException("PushNotification not yet available."))
        } else {
            val request = RequestFactory.create(LoyaltyRequest::class.java, connectivitySettings) as LoyaltyRequest
            request.OptionalClientId = null
            request.LoyaltyMember = member.toRequestMember()

            // Prefer a non-null, existing "temporaryUsid" first; If not true then we generate a "temporaryUsid" so that
            // we can use it for use with the call to get the loyalty member when the operation is successful.
            if(temporaryUsid.isNullOrEmpty())
                temporaryUsid = generateUserSessionId()

            request.UserSessionId = temporaryUsid

            // Network failures go to CreateMemberRecovery; the response's result code then decides
            // between success and a specific creation error.
            return loyaltyV1Api.createLoyaltyMember(request, ssoLoginParams?.accessToken)
                    .onErrorResumeNext(CreateMemberRecovery)
                    .flatMap { response -> parseCreateNewMemberResult(response, member) }
        }
    }

    /**
     * Emits None only when a file was actually there to delete.
     */
    override fun deleteMemberImage() {
        val imageFile = File(VistaApplication.getCurrent()?.baseContext?.filesDir, "memberImage.png")
        if (imageFile.exists()) {
            imageFile.delete()
            memberPhoto.onNext(Optional.None)
        }
    }

    /**
     * Reads the member id from the latest emitted data; it returns null when no member or id is
     * present.
     */
    override fun getLastLoginForCurrentMember(): Instant? {
        return loyaltyDataObservable.value?.loyaltyMember?.memberId?.let {
            storage.getLastLoginForMember(it)
        }
    }

    override fun getLoyaltyItems(): Single<MemberItems> {
        val itemListRequest = buildItemsRequest()
        return loyaltyV1Api.getLoyaltyMemberItems(itemListRequest)
                .map { response ->
                    storeMemberItems(response)
                }
    }

    /**
     * Fetches messages with the same request used for items and stores the filtered list.
     */
    override fun getLoyaltyMessages(): Single<List<MessageData>> {
        val messageListRequest = buildItemsRequest()
        return loyaltyV1Api.getLoyaltyMemberMessages(messageListRequest)
                .map { response ->
                    val messageList = response.MessageList.filter { (it.RecognitionId != 0 && it.ResponseRequired) || (it.MessageId.isNotEmpty() && it.MessageId != "0") }
                    storeMemberMessages(messageList.toTypedArray())
                    messageList
                }
    }

    override fun getSSOLoginParams(): SSOLoginParams? {
        return ssoLoginParams
    }

    /**
     * Anonymous login sends the member id with no password.
     */
    override fun loginAnonymousMember(memberId: String?): Single<LoyaltyMember> {
        return login(memberId, null, LoyaltyLoginType.ANONYMOUS)
    }

    /**
     * The login type, email or username, comes from loyaltySettings.
     */
    override fun loginLoyaltyMember(username: String?, password: String?, retryIfInvalidSession: Boolean): Single<LoyaltyMember> {
        return login(username, password, getLoyaltyMemberType(), retryIfInvalidSession)
    }

    /**
     * When the response has a member, the token fields of the result stay null. When it has no
     * member but has a token, the result carries the raw access token and its decoded payload
     * instead.
     */
    override fun loginLoyaltyMemberFromExternalIssuer(accessToken: String?, issuer: String?): Single<ExternalLoginResult> {
        val authenticateExternalRequest = AuthenticateRequestExternal(accessToken, issuer)
        return loginV2(AuthenticateLoyaltyRequest.from(authenticateExternalRequest), false)
                .map { model ->
                    val loyaltyMember = model.loyaltyMember.toDomain()
                    val alternativeToken = model.loyaltyToken?.let {
                                if (loyaltyMember == null) it.accessToken else null
                            }

                    val loyaltyTokenPayload = model.loyaltyToken?.let {
                        if (loyaltyMember == null) parseAccessTokenPayload(it) else null
                    }

                    ExternalLoginResult(alternativeToken, loyaltyTokenPayload, loyaltyMember)
                }
    }

    /**
     * The member and session id are captured before the state is cleared; all clearing runs at
     * call time, not when the Completable is subscribed.
     */
    override fun logoutLoyaltyMember(deviceLogoutInProgress: Boolean): Completable {

        val currentLoyaltyMember = storage.loyaltyMember
        val currentUserSessionId = cachedUserSessionId

        userSessionToken.onNext(Optional.None)
        loginStateController.setCurrent(LoginState.NOT_LOGGED_IN)
        AirshipAutoPilot.setNotificationsEnabled(true)
        AirshipAutoPilot.setInAutomationPaused(true)
        // This may start a background anonymous login, unless the login mode is Enforce.
        setUserSessionId(null, true)
        cleanupLoyaltyMember()

        // Only a device logout clears the push token on the server, using the captured member and
        // session id; otherwise nothing is sent.
        return if (deviceLogoutInProgress) {
            setMemberPushToken(PushToken(""), currentLoyaltyMember, currentUserSessionId).toCompletable()
        } else {
            Completable.complete()
        }
    }

    override fun markMessageAsRead(message: MessageData): Completable {
        val messageInfoRequest = MarkMessageAsReadRequest()
        messageInfoRequest.UserSessionId = cachedUserSessionId
        messageInfoRequest.RecognitionId = message.RecognitionId
        // A non-numeric MessageId becomes null in the request.
        messageInfoRequest.MessageId = message.MessageId.toIntOrNull()
        messageInfoRequest.MarkResponded = false

        return loyaltyV1Api.markMessageAsRead(messageInfoRequest).toCompletable()
    }

    override fun memberLoggedIn() = storage.isMemberLoggedIn()

    /**
     * Both flags are zipped into a pair for RefreshCurrentMemberMapper, and errors go to
     * RefreshCurrentMemberRecovery; each gets this repository.
     */
    override fun refreshCurrentLoyaltyMemberDetails(): Single<LoyaltyMember> {
        return featureManager
                .getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON)
                .zipWith(featureManager.getFeature(FeatureManager.FeatureType.AUTHENTICATION_V2))
                .flatMap(RefreshCurrentMemberMapper(this))
                .onErrorResumeNext(RefreshCurrentMemberRecovery(this))
    }

    /**
     * A reply whose result is OK is followed by a refresh of the member's details. Any other
     * result becomes a VolleyError named after the result code.
     */
    override fun replyToLoyaltyMessage(loyaltyResponse: MessageReply): Completable {
        return loyaltyV1Api.replyToLoyaltyMessage(buildReplyToMessageRequest(loyaltyResponse))
                .flatMap { response ->
                    if (response.Result == ResultCode.OK) {
                        refreshCurrentLoyaltyMemberDetails()
                    } else {
                        Single.error(VolleyError(response.result.name))
                    }
                }.toCompletable()
    }

    override fun setSSOLoginParams(params: SSOLoginParams) {
        ssoLoginParams = params
    }

    /**
     * Null activities leave Items unset on the request.
     */
    override fun trackMemberActivities(activities: List<MemberActivity>?): Completable {
        val request = RequestFactory.create(AddMemberActivityRequest::class.java, connectivitySettings) as AddMemberActivityRequest
        activities?.let {
            request.Items = it.toTypedArray()
        }

        return loyaltyV1Api.trackUserActivity(request).toCompletable()
    }

    /**
     * After a successful update, the login and the member's password are stored, but an empty
     * password keeps the old credentials. The current data is then re-emitted so subscribers
     * refresh.
     */
    override fun updateLoyaltyMember(loyaltyMember: LoyaltyMember, userSessionId: String?, password: String?): Single<Boolean> {
        val updateMemberRequest = buildUpdateMemberRequest(loyaltyMember, userSessionId)
        return loyaltyV1Api.updateLoyaltyMember(updateMemberRequest, password)
                .onErrorResumeNext(UpdateLoyaltyMemberRecovery)
                .flatMap(UpdateLoyaltyMemberMapper)
                .doOnSuccess {
                    val credentials = if (loyaltySettings.signInUsingEmail) loyaltyMember.email else loyaltyMember.username
                    storeCredentials(credentials, loyaltyMember.password)
                    loyaltyDataObservable.value?.let {
                        loyaltyDataObservable.onNext(it)
                    }
                }
    }

    /**
     * Both flags are zipped into a pair for ValidateSavedMemberMapper; a successful result also
     * downloads the member's photo if it has one.
     */
    override fun validateSavedMember(validateRemotely: Boolean): Single<LoyaltyMember> {
        return featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON)
                .zipWith(featureManager.getFeature(FeatureManager.FeatureType.AUTHENTICATION_V2))
                .flatMap(ValidateSavedMemberMapper(this, validateRemotely))
                .onErrorResumeNext { err ->
                    val errorResponse = (err as? VolleyError)?.networkResponse
                    // HTTP 400, 401 and 403 from a Volley error are treated as a rejected login.
                    val error = (errorResponse?.statusCode == 401 || errorResponse?.statusCode == 403 || errorResponse?.statusCode == 400)
                    // These errors, a MemberPasswordIncorrect message, a ResponseError with the
                    // same status codes, or an expired access token all log the member out and end
                    // in UnrecoverableLoginErrorException.
                    if (error || err.localizedMessage == ResultCode.MemberPasswordIncorrect.name || (err is ResponseError && (err.statusCode == 403 || err.statusCode == 401 || err.statusCode == 400)) || err is LoyaltyAccessTokenExpiredException) {
                        // false is passed so logging out sends no push-token update.
                        logoutLoyaltyMember(false).andThen(Single.error(UnrecoverableLoginErrorException()))
                    } else if (err is UnrecoverableLoginErrorException) {
                        logoutLoyaltyMember(false).andThen(Single.error(err))
                    } else {
                        // Other errors, such as network failures, pass through and leave the
                        // member logged in.
                        Single.error(err)
                    }
                }
                .doOnSuccess {
                    it.photoUrl?.let { url ->
                        storeMemberImage(url)
                    }
                }
    }
}
