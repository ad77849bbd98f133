package unnamed;

/** Client for the PayPal flow, built on the shared PaymentApiClient. */
public final class PayPalFlowHelper {
    final PaymentApiClient client;

    public PayPalFlowHelper(PaymentApiClient client) {
        this.client = client;
    }
}
