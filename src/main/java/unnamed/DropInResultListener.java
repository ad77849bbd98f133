package unnamed;

import com.braintreepayments.api.DropInResult;

/** Hears how a Drop-in step ends: its result, or the error that stopped it. */
public interface DropInResultListener {
    void deliverResult(DropInResult result, Exception error);
}
