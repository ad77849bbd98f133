/*
 * Holds a gift card's balance in cents and returns it unchanged.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard

class GiftCardBalance(private val BalanceInCents: Long) {
    fun getBalanceInCents() = BalanceInCents
}
