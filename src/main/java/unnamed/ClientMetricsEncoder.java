/*
 * Encodes a MetricsEnvelope by writing its client metrics under the single "clientMetrics" field.
 * The shared INSTANCE and descriptor hold no per-call state.
 */
package unnamed;

import java.io.IOException;

public final class ClientMetricsEncoder implements ValueEncoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final EncodedField clientMetricsDescriptor = EncodedField.of("clientMetrics");

    @Override
    public final void encode(Object source, Object context) throws IOException {
        ((EncodingContext) context).add(clientMetricsDescriptor, ((MetricsEnvelope) source).getClientMetrics());
    }
}
