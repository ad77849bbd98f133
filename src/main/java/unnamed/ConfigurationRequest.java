package unnamed;

/** Hands the client's configuration, or its error, to the callback. */
public final class ConfigurationRequest implements Runnable {
    private final PaymentApiClient client;
    private final ConfigurationListener callback;

    public ConfigurationRequest(PaymentApiClient client, ConfigurationListener callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onConfiguration(client.configuration, client.configurationError);
    }
}
