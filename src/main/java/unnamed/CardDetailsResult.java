/*
 * Gateway configuration that also records its environment name, passing payment flags and card
 * types to its base.
 */
package unnamed;

import java.util.List;

/** The loaded gateway configuration, with its environment ("production", "sandbox"...). */
public final class CardDetailsResult extends DropInConfiguration {
    public final boolean payPalEnabled;
    public final boolean venmoEnabled;
    public final String environment;

    public CardDetailsResult(String environment, boolean payPalEnabled, boolean venmoEnabled, boolean unionPayEnabled, boolean threeDSecureEnabled, List<String> supportedCardTypes) {
        super(payPalEnabled, venmoEnabled, unionPayEnabled, threeDSecureEnabled, supportedCardTypes);
        // The PayPal and Venmo flags are kept here as well as given to the base.
        this.payPalEnabled = payPalEnabled;
        this.venmoEnabled = venmoEnabled;
        this.environment = environment;
    }
}
