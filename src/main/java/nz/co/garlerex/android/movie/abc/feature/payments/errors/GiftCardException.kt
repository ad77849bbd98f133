/*
 * Gift card errors share one open base class; both subclasses put the card number into the
 * message.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.errors

open class GiftCardException(message: String) : Exception(message)

class AlreadyAddedGiftCardException(cardNumber: String) : GiftCardException("Gift card $cardNumber is already added")

class UnknownGiftCardException(cardNumber: String) : GiftCardException("Gift card $cardNumber is unknown")
