package unnamed;

import java.util.ArrayList;

/** Hears a list of payment method nonces, or the error that kept it away. */
public interface NonceListCallback {
    void onResult(Exception error, ArrayList nonces);
}
