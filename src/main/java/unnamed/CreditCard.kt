package unnamed

/** A card as the card payment option captures it. */
class CreditCard
