/*
 * The analytics events the app reports: a loyalty member's login.
 */
package nz.co.garlerex.android.movie.abc.analytics

import unnamed.LoyaltyMember

interface IAnalyticsService {
    fun trackLoyaltyMemberLogin(member: LoyaltyMember)
}
