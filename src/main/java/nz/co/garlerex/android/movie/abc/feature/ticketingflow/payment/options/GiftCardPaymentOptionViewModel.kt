/*
 * Collects a gift card number and an optional PIN in observable fields, rechecks them whenever
 * toRx reports a change, and publishes the result on paymentInfoIsValid. When proceed is
 * subscribed, it first fails if the same card number is already among the approved partial
 * payments. It then asks GiftCardService for the balance and builds a gift card partial payment
 * capped at the amount still owed, clearing the inputs on success. Balance errors that are not
 * GiftCardException become UnknownGiftCardException. A barcode scan fills the card number, which
 * triggers validation the same way typing does.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import androidx.databinding.ObservableField
import com.google.inject.Inject
import io.reactivex.Completable
import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.giftcard.GiftCardService
import nz.co.garlerex.android.movie.abc.feature.payments.errors.AlreadyAddedGiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.errors.GiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.errors.UnknownGiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.models.GiftCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.utils.toRx

class GiftCardPaymentOptionViewModel
@Inject constructor(
        private val paymentSettings: PaymentSettings,
        stringResources: StringResources,
        private val navigationController: NavigationController,
        private val giftCardService: GiftCardService)
    : PaymentOptionViewModel(stringResources.getString(R.string.payment_gift_card_heading),
        "giftCard",
        PaymentOptionType.GIFT_CARD), IGiftCardPaymentOptionViewModel {

    // Starts from the PIN-visible setting but can be reassigned. Validation and the PIN stored on
    // the payment read this flag, while proceed reads the setting directly to decide which PIN
    // goes to the balance lookup.
    override var pinRequired = paymentSettings.isGiftCardPinVisible

    override val supportsMultipleUse = paymentSettings.isMultipleGiftCardPaymentsAllowed

    // Starts empty, so the number check in validatePaymentInfo fails until something is entered.
    override val cardNumber = ObservableField("")
    // Starts null, which isNullOrEmpty treats the same as an empty PIN.
    override val pin = ObservableField<String>()

    // Because clear() and scan() also write these fields, the validity flag follows programmatic
    // changes as well as edits.
    init {
        cardNumber.toRx().subscribe { validatePaymentInfo() }
        pin.toRx().subscribe { validatePaymentInfo() }
    }

    // Gift cards are offered whatever the amount due.
    override fun getUpdatedAvailability(amountToPayInCents: Long): Boolean {
        return true
    }

    override fun clear() {
        cardNumber.set("")
        pin.set("")
    }

    // The card number is trimmed, and that trimmed value is used both for the duplicate check and
    // on the payment. andThen subscribes to the balance lookup only after the duplicate check
    // completes, so a repeated card never reaches the service. The charge is the lesser of balance
    // and amount due: a balance of 5000 against 3200 due gives 3200, and a balance of 1500 gives
    // 1500.
    override fun proceed(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): Single<PartialPayment> {
        val cardNumber = cardNumber.get()
        if (cardNumber != null) {
            val number = cardNumber.trim()
            val pin: String? = if (paymentSettings.isGiftCardPinVisible) pin.get()?.trim() else null
            return checkCardNotAdded(approvedPartialPaymentMethods, number)
                    .andThen(giftCardService.getBalance(number, pin)
                            .onErrorResumeNext{ Single.error(if (it is GiftCardException) it else UnknownGiftCardException(number)) }
                            .map { createPartialPayment(number, minOf(it.getBalanceInCents(), amountToPayInCents)) })
                    .doOnSuccess { clear() }
        } else
            return Single.error(UnknownGiftCardException("null"))
    }

    // Builds the payment and titles it with the option heading plus the card's last four
    // characters. For example, "1234567890" gives title + " (**** 7890)", while a number of four
    // characters or fewer gives the plain heading.
    private fun createPartialPayment(number: String, amountInCents: Long = 0): PartialPayment {
        val partialPayment = GiftCardPartialPayment()
        // Only the last four digits are shown in the title
        val lastDigits = if (number.length > 4) number.substring(number.length - 4) else null
        partialPayment.setAmountInCents(amountInCents.toInt())
        partialPayment.GiftCardNumber = number
        partialPayment.GiftCardPIN = if (pinRequired) pin.get() else null
        partialPayment.setTitle(title + if (lastDigits.isNullOrEmpty()) "" else " (**** $lastDigits)")
        return partialPayment
    }

    // A null scan result is stored as an empty string, and scanner errors are ignored, so the
    // field keeps its previous value.
    override fun scan() {
        navigationController.showBarcodeScanner().subscribe({ cardNumber.set(it ?: "") }, {})
    }

    // When no PIN is required, a non-empty card number alone makes the info valid.
    override fun validatePaymentInfo() {
        val cardNumberNotEmpty = !cardNumber.get().isNullOrEmpty()
        val pinNotEmpty = !pinRequired || !pin.get().isNullOrEmpty()
        paymentInfoIsValid.onNext(cardNumberNotEmpty && pinNotEmpty)
    }

    companion object {
        /**
         * Completable.create runs the check only when the result is subscribed, so it sees the
         * approved payments at subscription time.
         */
        private fun checkCardNotAdded(approvedPartialPaymentMethods: Collection<PartialPayment>, cardNumber: String): Completable {
            return Completable.create { failIfCardAlreadyAdded(approvedPartialPaymentMethods, cardNumber, io.reactivex.internal.operators.completable.b.a(it)) }
        }

        @JvmStatic
        fun failIfCardAlreadyAdded(approvedPartialPaymentMethods: Collection<*>, cardNumber: String, emitter: io.reactivex.internal.operators.completable.b.a) {
                val giftCardAlreadyAdded = approvedPartialPaymentMethods
                        .filterIsInstance<GiftCardPartialPayment>()
                        .any { it.GiftCardNumber == cardNumber }

                if (giftCardAlreadyAdded)
                    emitter.onError(AlreadyAddedGiftCardException(cardNumber))
                else
                    emitter.onComplete()
        }
    }
}
