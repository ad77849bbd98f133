/*
 * Offers the loyalty member's card balance as a partial payment. At construction, the member's
 * balance is converted to cents and formatted for the order's cinema as the option detail. With no
 * member, the detail is left unset. proceed ignores earlier approved payments and always emits
 * success, never an error.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import com.google.inject.Inject
import io.reactivex.Single
import io.reactivex.SingleEmitter
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter

class LoyaltyGiftCardPaymentOptionViewModel @Inject constructor(
        private val orderState: OrderState,
        private val currencyDisplayFormatting: CurrencyDisplayFormatter,
        private val loyaltyService: LoyaltyService,
        private val stringResources: StringResources) : PaymentOptionViewModel(stringResources.getString(R.string.loyalty_card_payment_heading),
        "loyaltyGiftCard",
        PaymentOptionType.LOYALTY_GIFT_CARD), ILoyaltyGiftCardPaymentOptionViewModel {


    /**
     * The option is offered even with no member or a zero balance. In those cases proceed yields a
     * zero-amount payment.
     */
    override fun getUpdatedAvailability(amountToPayInCents: Long): Boolean {
        return true
    }

    init {
        loyaltyService.getLoyaltyMember()?.apply {
            // The balance is in whole currency units, so it is scaled and rounded to cents. For
            // example, 12.507 becomes 1250.7, which rounds to 1251.
            val amount = currencyDisplayFormatting.formatCurrency(orderState.cinemaId, Math.round(balance * 100.0))
            paymentOptionDetail.set(stringResources.getString(R.string.loyalty_card_payment_balance, amount))
        }
    }

    override fun proceed(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long)
            : Single<PartialPayment> {

        // Single.create defers the work to subscription, so the member and balance are read at
        // that moment, not when proceed is called.
        return Single.create { emitLoyaltyPayment(this, amountToPayInCents, it) }
    }

    companion object {

        /**
         * For example, a balance of 12.50 gives 1250 cents. Against 2000 due, the charge is 1250;
         * against 800 due, it is 800.
         */
        private fun emitLoyaltyPayment(model: LoyaltyGiftCardPaymentOptionViewModel,
                                       amountInCents: Long,
                                       emitter: SingleEmitter<PartialPayment>) {
            val partialPayment = LoyaltyCardPartialPayment()
            val loyaltyMember = model.loyaltyService.getLoyaltyMember()
            partialPayment.LoyaltyCardNumber = loyaltyMember?.barcode
            // Without a member the balance is 0, so the payment amount is also 0. The scaled value
            // is rounded to cents, as in the detail.
            partialPayment.balanceInCents = Math.round((loyaltyMember?.balance ?: 0.0) * 100.0).toInt()
            // Never charge more than the card's balance
            partialPayment.setAmountInCents(minOf(partialPayment.balanceInCents, amountInCents.toInt()))
            // Unlike the gift card option, the title carries no card digits, only the option
            // heading.
            partialPayment.setTitle(model.title)

            emitter.onSuccess(partialPayment)
        }
    }
}
