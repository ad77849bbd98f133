/*
 * Declares the loyalty member calls: creating, reading, updating and validating a member, listing
 * a member's items and messages, marking and replying to messages, and tracking activity. Each
 * returns an RxJava Single that gives one answer or an error. createLoyaltyMember and
 * updateLoyaltyMember also take an access token that may be null. validateLoyaltyMember takes a
 * plain map rather than a request object.
 */
package nz.co.garlerex.android.movie.abc.service.restloyalty

import io.reactivex.Single
import nz.co.garlerex.android.framework.service.requests.AddMemberActivityRequest
import nz.co.garlerex.android.framework.service.requests.GetMemberItemListRequest
import nz.co.garlerex.android.framework.service.requests.LoyaltyRequest
import nz.co.garlerex.android.framework.service.requests.MarkMessageAsReadRequest
import nz.co.garlerex.android.framework.service.requests.RespondMemberMessageRequest
import nz.co.garlerex.android.framework.service.requests.UpdateMemberRequest
import nz.co.garlerex.android.framework.service.responses.GetMemberItemListResponse
import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.framework.service.responses.ValidateMemberResponse
import unnamed.LoyaltyMember

interface LoyaltyV1Api {
    fun createLoyaltyMember(request: LoyaltyRequest, accessToken: String?): Single<Response>
    fun getLoyaltyMemberItems(request: GetMemberItemListRequest): Single<GetMemberItemListResponse>
    /**
     * Takes the same request type as getLoyaltyMemberItems and answers with the same response
     * type.
     */
    fun getLoyaltyMemberMessages(request: GetMemberItemListRequest): Single<GetMemberItemListResponse>
    /** The member that userSessionId belongs to. */
    fun getMember(userSessionId: String?): Single<LoyaltyMember>
    fun markMessageAsRead(request: MarkMessageAsReadRequest): Single<Response>
    fun replyToLoyaltyMessage(request: RespondMemberMessageRequest): Single<Response>
    fun trackUserActivity(request: AddMemberActivityRequest): Single<Response>
    fun updateLoyaltyMember(request: UpdateMemberRequest, accessToken: String?): Single<Response>
    fun validateLoyaltyMember(request: Map<String, Any?>): Single<ValidateMemberResponse>
}
