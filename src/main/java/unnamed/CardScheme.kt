package unnamed

/** Card schemes offered for card entry. */
enum class CardScheme {
    AMEX, DINERS_CLUB, DISCOVER, HIPER, HIPERCARD, JCB, MAESTRO, MASTERCARD, UNIONPAY, VISA
}
