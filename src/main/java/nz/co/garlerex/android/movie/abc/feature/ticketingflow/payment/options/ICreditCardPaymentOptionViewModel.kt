/*
 * Declares what a credit card option adds to the common payment option contract: observable brand
 * and card fields, cardholder and ZIP input, save-details flags, a post-payment hook and card
 * scanning.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import androidx.databinding.ObservableField
import unnamed.CreditCard

interface ICreditCardPaymentOptionViewModel : IPaymentOptionViewModel {

    val brand: ObservableField<String>
    val brandTintColor: ObservableField<Int>
    val brandIconResId: ObservableField<Int>
    val card: ObservableField<CreditCard>
    val cardHolder: ObservableField<String>
    var saveDetails: Boolean
    val saveDetailsAllowed: Boolean
    val zipCode: ObservableField<String>
    val isZipRequired: Boolean

    fun postPaymentSucceed()
    fun scan()
}
