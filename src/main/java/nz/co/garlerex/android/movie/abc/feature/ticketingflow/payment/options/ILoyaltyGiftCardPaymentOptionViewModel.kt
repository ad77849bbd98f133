/*
 * Marks a loyalty gift card option; it adds nothing to IPaymentOptionViewModel.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

interface ILoyaltyGiftCardPaymentOptionViewModel : IPaymentOptionViewModel
