/*
 * Extends a payment option with gift card input: a bindable card number and PIN, a PIN-required
 * flag, and clear and scan actions.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import androidx.databinding.ObservableField

interface IGiftCardPaymentOptionViewModel : IPaymentOptionViewModel {

    var pinRequired: Boolean
    val cardNumber: ObservableField<String>
    val pin: ObservableField<String>

    fun clear()
    fun scan()
}
