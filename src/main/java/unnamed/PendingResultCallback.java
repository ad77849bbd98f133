package unnamed;

import com.braintreepayments.api.DropInResult;

/** A Drop-in result waiting to be handed to its callback. */
public final class PendingResultCallback implements Runnable {
    private final ResultCallback callback;
    private final DropInResult result;

    public PendingResultCallback(ResultCallback callback, DropInResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        ((DropInResultHandler) callback).deliverResult(result, null);
    }
}
