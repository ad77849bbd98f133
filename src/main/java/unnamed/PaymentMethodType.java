package unnamed;

/** Payment methods Drop-in can offer; UNKNOWN stands for card entry. */
public enum PaymentMethodType {
    PAYPAL, VENMO, UNKNOWN, GOOGLE_PAY
}
