package unnamed;

/** Hands the client's configuration, or its error, to the callback. */
public final class ConfigurationRequest implements Runnable {
    private final PaymentApiClient client;
    private final yx callback;

    public ConfigurationRequest(PaymentApiClient client, yx callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.a(client.configuration, client.configurationError);
    }
}
