/*
 * A partial payment by gift card, carrying its card number and PIN.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

public class GiftCardPartialPayment extends PartialPayment
{
    public String GiftCardNumber;
    public String GiftCardPIN;
}
