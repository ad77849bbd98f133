/*
 * A partial payment by loyalty card, with its card number and balance in cents.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

public class LoyaltyCardPartialPayment extends PartialPayment
{
    public String LoyaltyCardNumber;
    public int balanceInCents;
}
