package nz.co.garlerex.android.movie.abc.feature.payments.braintree;

/** The Braintree client token as the payment API returns it. */
public class BraintreeTokenEntity {
    public String ClientToken;
}
