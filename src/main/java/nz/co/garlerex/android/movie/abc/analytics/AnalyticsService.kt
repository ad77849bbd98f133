package nz.co.garlerex.android.movie.abc.analytics

import android.util.Log
import unnamed.Response2

/** Records analytics events in the log. */
class AnalyticsService : IAnalyticsService {
    override fun trackLoyaltyMemberLogin(member: Response2) {
        Log.i("Analytics", "loyalty_login member=${member.memberId} anonymous=${member.anonymous}")
    }
}
