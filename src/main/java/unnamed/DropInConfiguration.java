package unnamed;

import java.util.List;

/** The gateway configuration as Drop-in reads it to choose the payment methods to offer. */
public class DropInConfiguration extends GatewayConfiguration {
    public final boolean isPayPalEnabled;
    public final boolean isVenmoEnabled;

    public DropInConfiguration(boolean payPalEnabled, boolean venmoEnabled, boolean unionPayEnabled, boolean threeDSecureEnabled, List<String> supportedCardTypes) {
        super(supportedCardTypes, threeDSecureEnabled, unionPayEnabled);
        this.isPayPalEnabled = payPalEnabled;
        this.isVenmoEnabled = venmoEnabled;
    }
}
