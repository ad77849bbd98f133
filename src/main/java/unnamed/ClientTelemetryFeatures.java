package unnamed;

import com.google.android.gms.common.Feature;

/**
 * {@link Feature} instances for the client telemetry API.
 */
public final class ClientTelemetryFeatures {
    /**
     * Feature named CLIENT_TELEMETRY, version 1.
     */
    public static final Feature clientTelemetryFeature =
            new Feature("CLIENT_TELEMETRY", 1L);

    /**
     * Lists every feature of this API.
     */
    public static final Feature[] allFeatures = {
            clientTelemetryFeature
    };

}
