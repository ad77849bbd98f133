package nz.co.garlerex.android.movie.abc.analytics

import unnamed.Response2

interface IAnalyticsService {
    fun trackLoyaltyMemberLogin(member: Response2)
}
