package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails

import nz.co.garlerex.android.movie.abc.utils.Optional

/** Loyalty details view model; a failed load shows no member. */
class LoyaltyDetailsViewModelImpl {
    companion object {
        @JvmStatic
        fun recover(t: Throwable) = Optional.None
    }
}
