/*
 * Gift card payment switches kept in memory by one shared instance; both start true.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings

import com.google.inject.Singleton

@Singleton
class PaymentSettings {
    var isGiftCardPinVisible = true
    var isMultipleGiftCardPaymentsAllowed = true
}
