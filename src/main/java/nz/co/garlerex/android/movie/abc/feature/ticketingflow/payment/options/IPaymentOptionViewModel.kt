/*
 * Defines the contract every payment option view model gives the payment screen. It covers
 * observable display and selection state, a validity stream, capability flags, and the calls that
 * check availability for an amount and turn entered details into a payment. proceed receives the
 * payments already approved and yields one more PartialPayment.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.Single
import io.reactivex.subjects.Subject
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.models.Booking

interface IPaymentOptionViewModel {

    /**
     * Implementations push the current validity here with onNext, as the gift card option does
     * after each input change.
     */
    val paymentInfoIsValid: Subject<Boolean>
    val type: PaymentOptionType
    val paymentOptionDetail: ObservableField<String>
    val paymentOptionImageResId: ObservableField<Int>
    val optionHasSelection: ObservableBoolean
    val optionIsSelected: ObservableBoolean
    val optionIsEnabled: ObservableBoolean
    var title: String
    val identifier: String
    val supportsPartialPayment: Boolean
    val supportsMultipleUse: Boolean
    val selectEvent: Subject<IPaymentOptionViewModel>
    val isWebPayment: Boolean

    fun getUpdatedAvailability(amountToPayInCents: Long): Boolean
    fun validatePaymentInfo()
    fun select()
    fun proceed(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): Single<PartialPayment>
    /**
     * The default throws AbstractMethodError, so calling this on an implementation that does not
     * override it fails at runtime.
     */
    fun proceedWithWeb(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): Single<Booking> {
        throw AbstractMethodError()
    }
}
