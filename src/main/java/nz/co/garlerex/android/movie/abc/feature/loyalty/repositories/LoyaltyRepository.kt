package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import java.io.File
import nz.co.garlerex.android.movie.abc.feature.loyalty.ExternalLoginResult
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SSOLoginParams
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken
import nz.co.garlerex.android.movie.abc.utils.Optional
import unnamed.BehaviorSubject
import unnamed.Completable
import unnamed.Instant
import unnamed.MemberActivity
import unnamed.MemberItems
import unnamed.MessageData
import unnamed.MessageReply
import unnamed.Response2
import unnamed.Single

interface LoyaltyRepository {
    enum class LoyaltyLoginType { USERNAME, EMAIL, ANONYMOUS }

    class LoyaltyData(var loggedIn: Boolean, var loyaltyMember: Response2?, var anonymous: Boolean, var messages: Array<MessageData>, var password: String?)

    val loyaltyDataObservable: BehaviorSubject<LoyaltyData>
    val userSessionToken: BehaviorSubject<Optional<UserSessionToken>>
    val memberPhoto: BehaviorSubject<Optional<File>>
    var cachedUserSessionId: String?

    fun attemptLoginForCreatedMember(newMember: Response2): Single<Response2>
    fun attemptLoginForCreatedMemberLinkedWithExternalIssuer(accessToken: String?, idToken: String?): Single<Response2>
    fun changeMemberPassword(member: Response2, oldPassword: String, userSessionId: String): Single<Boolean>
    fun clearAnonymousMember(): Completable
    fun clearSSOLoginParams()
    fun createNewAnonymousMember(): Single<Response2>
    fun createNewMember(member: Response2): Single<Response2>
    fun deleteMemberImage()
    fun getLastLoginForCurrentMember(): Instant?
    fun getLoyaltyItems(): Single<MemberItems>
    fun getLoyaltyMessages(): Single<List<MessageData>>
    fun getSSOLoginParams(): SSOLoginParams?
    fun loginAnonymousMember(memberId: String?): Single<Response2>
    fun loginLoyaltyMember(username: String?, password: String?, retryIfInvalidSession: Boolean = false): Single<Response2>
    fun loginLoyaltyMemberFromExternalIssuer(accessToken: String?, issuer: String?): Single<ExternalLoginResult>
    fun logoutLoyaltyMember(deviceLogoutInProgress: Boolean): Completable
    fun markMessageAsRead(message: MessageData): Completable
    fun memberLoggedIn(): Boolean
    fun refreshCurrentLoyaltyMemberDetails(): Single<Response2>
    fun replyToLoyaltyMessage(loyaltyResponse: MessageReply): Completable
    fun setSSOLoginParams(params: SSOLoginParams)
    fun trackMemberActivities(activities: List<MemberActivity>?): Completable
    fun updateLoyaltyMember(loyaltyMember: Response2, userSessionId: String?, password: String?): Single<Boolean>
    fun validateSavedMember(validateRemotely: Boolean): Single<Response2>
}
