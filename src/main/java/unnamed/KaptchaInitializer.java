/*
 * Starts a device data collection: it makes a session id, asks the payment client for the gateway
 * configuration, and passes that result to a callback. The callback drives the shared collector.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;

/** Starts Kount device data collection once the gateway configuration is loaded. */
public final class KaptchaInitializer {
    private final PaymentApiClient client;
    public final DeviceDataCollector collector = new DeviceDataCollector();

    public KaptchaInitializer(PaymentApiClient client) {
        this.client = client;
    }

    public void collect(Context context, String merchantId, DataCollectionListener listener) {
        // A random UUID without its four dashes gives a 32-character hex session id.
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        ResultCallback callback = new KaptchaInitCallback(this, collector, context, merchantId, sessionId, listener);
        client.runWithConfiguration(new ConfigurationRequest(client,
                (configuration, error) -> callback.onResponse((CardDetailsResult) configuration, error)));
    }
}
