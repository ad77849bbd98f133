package unnamed;

/** Client for Google Pay, built on the shared PaymentApiClient. */
public final class GooglePayController {
    final PaymentApiClient client;

    public GooglePayController(PaymentApiClient client) {
        this.client = client;
    }
}
