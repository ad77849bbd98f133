package nz.co.garlerex.android.movie.abc.appservice

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import unnamed.LoyaltyMember

/**
 * Gives the member the loyalty repository holds now, or null without one.
 */
class LoyaltyService @Inject constructor(private val loyaltyRepository: LoyaltyRepository) {
    fun getLoyaltyMember(): LoyaltyMember? = loyaltyRepository.loyaltyDataObservable.value?.loyaltyMember
}
