package unnamed;

import com.braintreepayments.api.DropInResult;

import java.util.List;

/** The Drop-in screen's side: the payment methods to offer, and each step's end. */
public interface DropInCallbackAdapter extends DropInResultListener {
    void deliverResult(Exception error, List<PaymentMethodType> methods);

    default void deliverError(DropInResult result, Exception error) {
        deliverResult(result, error);
    }
}
