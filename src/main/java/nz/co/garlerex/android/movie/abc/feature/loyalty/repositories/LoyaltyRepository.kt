/*
 * Contract for the loyalty member's data and operations. The current state is exposed as
 * BehaviorSubjects, which hand each new subscriber the latest value. Login, signup, messages,
 * photos and member updates are exposed as RxJava Single or Completable results.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import nz.co.garlerex.android.movie.abc.feature.loyalty.ExternalLoginResult
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SSOLoginParams
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken
import nz.co.garlerex.android.movie.abc.utils.Optional
import org.joda.time.Instant
import unnamed.LoyaltyMember
import unnamed.MemberActivity
import unnamed.MemberItems
import unnamed.MessageData
import unnamed.MessageReply

interface LoyaltyRepository {
    /**
     * In the login steps, ANONYMOUS marks a login whose credentials are not stored.
     */
    enum class LoyaltyLoginType { USERNAME, EMAIL, ANONYMOUS }

    /**
     * All fields are mutable; loyaltyMember and password may be null.
     */
    class LoyaltyData(var loggedIn: Boolean, var loyaltyMember: LoyaltyMember?, var anonymous: Boolean, var messages: Array<MessageData>, var password: String?)

    val loyaltyDataObservable: BehaviorSubject<LoyaltyData>
    val userSessionToken: BehaviorSubject<Optional<UserSessionToken>>
    val memberPhoto: BehaviorSubject<Optional<File>>
    /**
     * The login finalizer sends this session id when it writes the new push token to the member.
     */
    var cachedUserSessionId: String?

    fun attemptLoginForCreatedMember(newMember: LoyaltyMember): Single<LoyaltyMember>
    fun attemptLoginForCreatedMemberLinkedWithExternalIssuer(accessToken: String?, idToken: String?): Single<LoyaltyMember>
    fun changeMemberPassword(member: LoyaltyMember, oldPassword: String, userSessionId: String): Single<Boolean>
    fun clearAnonymousMember(): Completable
    fun clearSSOLoginParams()
    fun createNewAnonymousMember(): Single<LoyaltyMember>
    fun createNewMember(member: LoyaltyMember): Single<LoyaltyMember>
    fun deleteMemberImage()
    fun getLastLoginForCurrentMember(): Instant?
    fun getLoyaltyItems(): Single<MemberItems>
    fun getLoyaltyMessages(): Single<List<MessageData>>
    fun getSSOLoginParams(): SSOLoginParams?
    fun loginAnonymousMember(memberId: String?): Single<LoyaltyMember>
    /**
     * retryIfInvalidSession defaults to false; in the login steps, true allows one more attempt
     * after a failed one.
     */
    fun loginLoyaltyMember(username: String?, password: String?, retryIfInvalidSession: Boolean = false): Single<LoyaltyMember>
    fun loginLoyaltyMemberFromExternalIssuer(accessToken: String?, issuer: String?): Single<ExternalLoginResult>
    fun logoutLoyaltyMember(deviceLogoutInProgress: Boolean): Completable
    fun markMessageAsRead(message: MessageData): Completable
    fun memberLoggedIn(): Boolean
    fun refreshCurrentLoyaltyMemberDetails(): Single<LoyaltyMember>
    fun replyToLoyaltyMessage(loyaltyResponse: MessageReply): Completable
    fun setSSOLoginParams(params: SSOLoginParams)
    fun trackMemberActivities(activities: List<MemberActivity>?): Completable
    fun updateLoyaltyMember(loyaltyMember: LoyaltyMember, userSessionId: String?, password: String?): Single<Boolean>
    /**
     * With validateRemotely false, the login steps return the stored member without a server call.
     */
    fun validateSavedMember(validateRemotely: Boolean): Single<LoyaltyMember>
}
