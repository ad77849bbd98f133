/*
 * Single steps for the loyalty repository's RxJava chains. Mappers turn feature flags or a server
 * response into the next Single. Recoveries turn an error into a fallback value or a more specific
 * error, and consumers log or store side effects. A login chooses V2 (token) or V1 (validation)
 * from a pair of feature flags and ends by storing credentials and login state, after which
 * LoginFinalizer moves the device's push token to the new member. The private helpers share the
 * current member lookup, the end of a login and revalidation.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import com.android.volley.VolleyError
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.File
import java.io.FileOutputStream
import java.security.InvalidParameterException
import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.framework.service.responses.ValidateMemberResponse
import nz.co.garlerex.android.framework.service.responses.loyalty.toDomain
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.feature.loyalty.ExternalLoginResult
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository.LoyaltyLoginType
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import nz.co.garlerex.android.movie.abc.service.UnrecoverableLoginErrorException
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyRequest
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import unnamed.ErrorLogger
import unnamed.LoyaltyMember
import unnamed.PushToken

// The steps of LoyaltyRepositoryImpl's streams, one class each.

private fun notLoggedIn() = Single.error<LoyaltyMember>(InvalidParameterException("Member not logged in"))

/**
 * Returns the logged-in member when memberLoggedIn holds, else the stored anonymous member. It is
 * null when neither is stored, and the validate and refresh mappers then fail with the
 * not-logged-in error.
 */
private fun currentMember(repo: LoyaltyRepositoryImpl): LoyaltyMember? =
        if (repo.memberLoggedIn()) repo.storage.loyaltyMember else repo.storage.anonymousLoyaltyMember

/** Stores the credentials (not for anonymous members), then the member's login state. */
private fun finishLogin(repo: LoyaltyRepositoryImpl, member: LoyaltyMember, username: String?, password: String?, sessionId: String?, anonymous: Boolean): LoyaltyMember {
    // Anonymous members have no username or password to keep, so only their login state is
    // updated.
    if (!anonymous) repo.storeCredentials(username, password)
    repo.updateLoginState(member, username, password, sessionId, anonymous)
    return member
}

/** Validates the member again: on V2 by its token, else by a V1 login with the stored credentials (anonymous by member id). */
private fun revalidate(repo: LoyaltyRepositoryImpl, member: LoyaltyMember, v2: Boolean): Single<LoyaltyMember> = when {
    // V2 is checked before anonymity, so an anonymous member on V2 is also revalidated by token.
    v2 -> repo.getLoyaltyTokenAndRefreshIfNeeded().flatMap { repo.reauthenticateWithToken(it) }
    // Anonymous members log in by member id with no password and with retry off, so a failure is
    // not tried again.
    member.anonymous -> repo.loginV1(member.memberId, null, LoyaltyLoginType.ANONYMOUS, false)
    else -> repo.loginV1(repo.getLoyaltyMemberLogin(member), repo.storage.storedPassword, repo.getLoyaltyMemberType(), false)
}

/**
 * Looks the storage up through the application's injector. It is null when there is no current
 * application or injector, and then the steps that use it skip storing or pass the error on.
 */
private fun storage() = VistaApplication.getCurrent()?.injector?.getInstance(LoyaltyMemberStorage::class.java)

/** Logs in on the token (V2) path when social sign-on or V2 authentication is on, else on V1. */
class LoginFunction(private val type: LoyaltyLoginType, private val repo: LoyaltyRepositoryImpl, private val username: String?,
                    private val password: String?, private val retryIfInvalidSession: Boolean) : Function<Pair<Boolean, Boolean>, SingleSource<LoyaltyMember>> {
    // Either flag of the pair set to true selects V2. For example, (false, true) takes V2, and
    // (false, false) takes V1.
    override fun apply(features: Pair<Boolean, Boolean>): SingleSource<LoyaltyMember> =
            if (features.first || features.second) {
                // A V2 response whose member does not convert fails with LoyaltyLoginError before
                // finishLogin stores anything. Otherwise the session id from the response is
                // stored with the login state.
                repo.loginV2(repo.buildAuthenticateV2Request(username, password, type), retryIfInvalidSession).map { model ->
                    val member = model.loyaltyMember.toDomain() ?: throw LoyaltyRepositoryImpl.LoyaltyLoginError()
                    finishLogin(repo, member, username, password, model.userSessionId, type == LoyaltyLoginType.ANONYMOUS)
                }
            } else repo.loginV1(username, password, type, retryIfInvalidSession)
}

/** Moves the device's push registration from the member before this login to the member now logged in. */
class LoginFinalizer(private val repo: LoyaltyRepositoryImpl, private val previousMember: LoyaltyMember?, private val previousSessionId: String?) :
        Function<LoyaltyMember, SingleSource<LoyaltyMember>> {
    /**
     * Errors from both update calls are turned into success with the member, so a push token
     * problem does not fail the login.
     */
    override fun apply(member: LoyaltyMember): SingleSource<LoyaltyMember> {
        val token = repo.pushService.registrationId
        // An empty registration id means the device is not registered yet. In that case, or when
        // the member already carries this token, nothing is sent.
        if (token.isEmpty() || member.pushToken?.token == token) return Single.just(member)
        val previous = previousMember
        // The previous member is cleared only when it is a different member holding this same
        // token, and errors from clearing it are dropped. For example, if previous member A holds
        // token T and B logs in, A is saved with an empty token, then B with T.
        val clearPrevious = if (previous != null && previous.memberId != member.memberId && previous.pushToken?.token == token)
            repo.updateLoyaltyMember(previous.copy(pushToken = PushToken("")), previousSessionId, null).ignoreElement().onErrorComplete()
        else Completable.complete()
        // The token is set before the update, so the member returned on failure still carries it
        // in memory; only a successful update stores it.
        member.pushToken = PushToken(token)
        // Clearing runs first. The current member is then written with the cached session id, not
        // the previous member's.
        return clearPrevious.andThen(repo.updateLoyaltyMember(member, repo.cachedUserSessionId, null))
                .map { member }.doOnSuccess { repo.storeMember(it) }.onErrorReturnItem(member)
    }
}

/** A validated member finishes the login; otherwise the login is tried once more if asked, else it fails for good. */
class LoginV1Mapper(private val retryIfInvalidSession: Boolean, private val request: nz.co.garlerex.android.framework.service.requests.ValidateMemberRequest,
                    private val repo: LoyaltyRepositoryImpl, private val isAnonymousLogin: Boolean, private val username: String?,
                    private val password: String?) : Function<ValidateMemberResponse, SingleSource<LoyaltyMember>> {
    /**
     * Only an OK result with a member counts as success. With retry on, a failed response calls
     * loginV1 again with retry off, so this mapper makes at most one extra attempt.
     */
    override fun apply(response: ValidateMemberResponse): SingleSource<LoyaltyMember> {
        val member = response.member
        return when {
            response.Result == ResultCode.OK && member != null -> Single.just(finishLogin(repo, member, username, password, request.UserSessionId, isAnonymousLogin))
            // The retry keeps the anonymous type; otherwise it uses the repository's current
            // member type.
            retryIfInvalidSession -> repo.loginV1(username, password, if (isAnonymousLogin) LoyaltyLoginType.ANONYMOUS else repo.getLoyaltyMemberType(), false)
            else -> Single.error(UnrecoverableLoginErrorException(response.result.name))
        }
    }
}

/** Authenticates through the mobile API, with the social sign-on token when that feature is on; the member's token is stored. */
class LoginV2Mapper(private val repo: LoyaltyRepositoryImpl, private val request: AuthenticateLoyaltyRequest, private val retryIfInvalidSession: Boolean) :
        Function<Boolean, SingleSource<AuthenticateLoyaltyModel>> {
    /**
     * The social sign-on access token is sent only when that flag is true and login params are
     * stored. The returned token is stored only when the response has a member. A 401 with retry
     * on repeats the call once through a new mapper with retry off; any other error, or a second
     * 401, is passed on.
     */
    override fun apply(socialSignOn: Boolean): SingleSource<AuthenticateLoyaltyModel> =
            repo.newMobileApi.authenticate(request, if (socialSignOn) repo.getSSOLoginParams()?.accessToken else null)
                    .doOnSuccess { if (it.loyaltyMember != null) repo.storage.storeLoyaltyToken(it.loyaltyToken) }
                    .onErrorResumeNext { e: Throwable ->
                        if (retryIfInvalidSession && e is ResponseError && e.statusCode == 401) LoginV2Mapper(repo, request, false).apply(socialSignOn)
                        else Single.error(e)
                    }
}

/**
 * Emits true only for an OK result; any other result gives false rather than an error.
 */
object ValidateDetailsMapper : Function<ValidateMemberResponse, SingleSource<Boolean>> {
    override fun apply(response: ValidateMemberResponse): SingleSource<Boolean> = Single.just(response.Result == ResultCode.OK)
}

/** The saved member as stored, or validated again with the server. */
class ValidateSavedMemberMapper(private val repo: LoyaltyRepositoryImpl, private val validateRemotely: Boolean) :
        Function<Pair<Boolean, Boolean>, SingleSource<LoyaltyMember>> {
    override fun apply(features: Pair<Boolean, Boolean>): SingleSource<LoyaltyMember> {
        // With no current member this fails with the not-logged-in error, even when no remote
        // check is asked for.
        val member = currentMember(repo) ?: return notLoggedIn()
        // With validateRemotely false, the stored member is emitted as is.
        return if (validateRemotely) revalidate(repo, member, features.first || features.second) else Single.just(member)
    }
}

/** Fetches the current member again (by token on V2), then its items and messages. */
class RefreshCurrentMemberMapper(private val repo: LoyaltyRepositoryImpl) : Function<Pair<Boolean, Boolean>, SingleSource<LoyaltyMember>> {
    /**
     * The V2 path reads the member with a refreshed token and stores it. The V1 path revalidates
     * with the stored credentials.
     */
    override fun apply(features: Pair<Boolean, Boolean>): SingleSource<LoyaltyMember> {
        val member = currentMember(repo) ?: return notLoggedIn()
        val refreshed = if (features.first || features.second)
            repo.getLoyaltyTokenAndRefreshIfNeeded().flatMap { repo.loyaltyV2Api.getLoyaltyMember(it.accessToken ?: "") }.doOnSuccess { repo.storeMember(it) }
        else revalidate(repo, member, false)
        // Member details are refreshed after the member is fetched, and the member is emitted only
        // once that refresh completes, so a failure there fails the whole refresh.
        return refreshed.flatMap { repo.refreshMemberDetails().andThen(Single.just(it)) }
    }
}

/** A failed refresh is logged and the stored member kept. */
class RefreshCurrentMemberRecovery(private val repo: LoyaltyRepositoryImpl) : Function<Throwable, SingleSource<LoyaltyMember>> {
    /**
     * Logs every refresh error. The caller still gets the stored current member, or the original
     * error when none is stored.
     */
    override fun apply(t: Throwable): SingleSource<LoyaltyMember> {
        ErrorLogger.log(t)
        return currentMember(repo)?.let { Single.just(it) } ?: Single.error(t)
    }
}

/** The member authenticated by token is logged in again; a newly issued token replaces the one used. */
class ReauthenticateMapper(private val token: LoyaltyToken, private val repo: LoyaltyRepositoryImpl) : Function<AuthenticateLoyaltyModel, LoyaltyMember> {
    /**
     * A response whose member does not convert fails with LoyaltyLoginError before any token is
     * stored.
     */
    override fun apply(model: AuthenticateLoyaltyModel): LoyaltyMember {
        val member = model.loyaltyMember.toDomain() ?: throw LoyaltyRepositoryImpl.LoyaltyLoginError()
        // Falls back to the token that was used when the response carries none.
        repo.storage.storeLoyaltyToken(model.loyaltyToken ?: token)
        // The login state keeps the stored login and password but takes the new session id from
        // the response.
        repo.updateLoginState(member, repo.getLoyaltyMemberLogin(member), repo.storage.storedPassword, model.userSessionId, member.anonymous)
        return member
    }
}

/** The member was created but could not be logged in. */
object AttemptLoginForCreatedMemberRecovery : Function<Throwable, SingleSource<LoyaltyMember>> {
    /**
     * Any login error becomes a create-member exception with reason UNKNOWN and the original
     * message, so callers see a signup failure.
     */
    override fun apply(t: Throwable): SingleSource<LoyaltyMember> =
            Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.UNKNOWN, t.message))
}

/** A refused external token fails for good. */
object ExternalIssuerRecovery : Function<Throwable, SingleSource<ExternalLoginResult>> {
    /**
     * Server error responses become unrecoverable; other errors pass through unchanged.
     */
    override fun apply(t: Throwable): SingleSource<ExternalLoginResult> =
            Single.error(if (t is ResponseError) UnrecoverableLoginErrorException(t.message) else t)
}

object ExternalIssuerLoginMapper : Function<ExternalLoginResult, SingleSource<LoyaltyMember>> {
    /**
     * A result without a member fails with LoyaltyLoginError; the token and payload are not used
     * here.
     */
    override fun apply(result: ExternalLoginResult): SingleSource<LoyaltyMember> =
            result.loyaltyMember?.let { Single.just(it) } ?: Single.error(LoyaltyRepositoryImpl.LoyaltyLoginError())
}

/** The server's refusal of the old password means it is not valid. */
object ChangePasswordRecovery : Function<Throwable, SingleSource<Boolean>> {
    /**
     * A VolleyError with a network response means the server answered, so it maps to false. A
     * VolleyError without one, or any other error, is passed on.
     */
    override fun apply(t: Throwable): SingleSource<Boolean> =
            if (t is VolleyError && t.networkResponse != null) Single.just(false) else Single.error(t)
}

/** Falls back to the stored anonymous member when it cannot be fetched. */
object CreateAnonymousMemberRecovery : Function<Throwable, SingleSource<LoyaltyMember>> {
    /**
     * Uses the stored anonymous member if there is one; otherwise the original error is passed on.
     */
    override fun apply(t: Throwable): SingleSource<LoyaltyMember> = storage()?.anonymousLoyaltyMember?.let { Single.just(it) } ?: Single.error(t)
}

/** The anonymous member must have its id from the server. */
object CreateAnonymousMemberFinal : Function<LoyaltyMember, SingleSource<LoyaltyMember>> {
    /**
     * A null or empty member id fails with LoyaltyLoginError.
     */
    override fun apply(member: LoyaltyMember): SingleSource<LoyaltyMember> =
            if (member.memberId.isNullOrEmpty()) Single.error(LoyaltyRepositoryImpl.LoyaltyLoginError()) else Single.just(member)
}

/**
 * Any create error becomes a create-member exception with reason UNKNOWN, keeping the message.
 */
object CreateMemberRecovery : Function<Throwable, SingleSource<Response>> {
    override fun apply(t: Throwable): SingleSource<Response> =
            Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.UNKNOWN, t.message))
}

object UpdateLoyaltyMemberRecovery : Function<Throwable, SingleSource<Response>> {
    /**
     * Logs the error and passes it on unchanged.
     */
    override fun apply(t: Throwable): SingleSource<Response> {
        ErrorLogger.log(t)
        return Single.error(t)
    }
}

object UpdateLoyaltyMemberMapper : Function<Response, SingleSource<Boolean>> {
    /**
     * Only an OK result maps to true. Any other result fails with a VolleyError named after the
     * result, so false is never emitted.
     */
    override fun apply(response: Response): SingleSource<Boolean> =
            if (response.Result == ResultCode.OK) Single.just(true) else Single.error(VolleyError(response.result.name))
}

/** Once the server took the new push token, the stored member gets it too. */
class PushTokenUpdateConsumer(private val member: LoyaltyMember?, private val token: PushToken?) : Consumer<Response> {
    /**
     * Nothing changes for a null member or a non-OK result. Otherwise the token is set on the
     * member object and written through storage, when storage is available.
     */
    override fun accept(response: Response) {
        if (member == null || response.Result != ResultCode.OK) return
        member.pushToken = token
        storage()?.updateLoyaltyMember(member)
    }
}

/** A failed push token update is logged and otherwise ignored. */
object PushTokenUpdateRecovery : Function<Throwable, SingleSource<Response>> {
    override fun apply(t: Throwable): SingleSource<Response> {
        ErrorLogger.log(t)
        // Replaces the error with a new Response so the stream succeeds.
        return Single.just(Response())
    }
}

object SetUserSessionIdSuccess : Consumer<LoyaltyMember> {
    override fun accept(member: LoyaltyMember) {
        Log.i("LoyaltyRepository", "Anonymous member ${member.memberId} logged in")
    }
}

object SetUserSessionIdError : Consumer<Throwable> {
    override fun accept(t: Throwable) = ErrorLogger.log(t)
}

/** Writes the downloaded member photo to file as PNG and publishes it. */
class MemberImageTarget(private val file: File, private val repo: LoyaltyRepositoryImpl) : Target {
    /**
     * Writes the bitmap as PNG, closing the stream through use, and only then publishes the file,
     * so subscribers get a fully written file. A write error is thrown before anything is
     * published.
     */
    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        repo.memberPhoto.onNext(Optional.Some(file))
    }

    /**
     * A failed load publishes nothing, so memberPhoto keeps its previous value.
     */
    override fun onBitmapFailed(errorDrawable: Drawable?) {}

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
}
