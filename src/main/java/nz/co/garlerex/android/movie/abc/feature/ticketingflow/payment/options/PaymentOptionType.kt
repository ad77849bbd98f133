/*
 * The two kinds of payment option: gift card and loyalty gift card.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

enum class PaymentOptionType {
    GIFT_CARD,
    LOYALTY_GIFT_CARD
}
