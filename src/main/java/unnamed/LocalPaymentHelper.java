package unnamed;

/** Client for local payment methods, built on the shared PaymentApiClient. */
public final class LocalPaymentHelper {
    final PaymentApiClient client;

    public LocalPaymentHelper(PaymentApiClient client) {
        this.client = client;
    }
}
