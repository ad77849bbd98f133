package nz.co.garlerex.android.movie.abc.feature.giftcard

import io.reactivex.Single

interface GiftCardService {
    /**
     * Looks the card's balance up; a null PIN is not sent.
     */
    fun getBalance(cardNumber: String, pin: String?): Single<GiftCardBalance>
}
