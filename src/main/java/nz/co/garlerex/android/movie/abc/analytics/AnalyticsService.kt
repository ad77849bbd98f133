/*
 * Implements IAnalyticsService by writing each loyalty login to the Android log under the tag
 * Analytics, with the member's id and anonymous flag.
 */
package nz.co.garlerex.android.movie.abc.analytics

import android.util.Log
import unnamed.LoyaltyMember

/** Records analytics events in the log. */
class AnalyticsService : IAnalyticsService {
    override fun trackLoyaltyMemberLogin(member: LoyaltyMember) {
        Log.i("Analytics", "loyalty_login member=${member.memberId} anonymous=${member.anonymous}")
    }
}
