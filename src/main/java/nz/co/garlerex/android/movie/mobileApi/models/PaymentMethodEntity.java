package nz.co.garlerex.android.movie.mobileApi.models;

/** A payment method as the mobile API lists it. */
public class PaymentMethodEntity {
}
