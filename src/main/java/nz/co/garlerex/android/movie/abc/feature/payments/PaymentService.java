package nz.co.garlerex.android.movie.abc.feature.payments;

import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeTokenEntity;

/** Payment requests: the Braintree client token is read from its entity. */
public class PaymentService {
    public static String mapToken(BraintreeTokenEntity entity) {
        return entity.ClientToken;
    }
}
