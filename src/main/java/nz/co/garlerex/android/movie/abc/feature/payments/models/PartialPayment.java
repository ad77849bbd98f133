/*
 * Base of partial payments: an amount in cents held as an int, and a title. Both are plain fields
 * behind getters and setters that do no checks.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

public class PartialPayment
{
    private int amountInCents;
    private String title;

    public int getAmountInCents()
    {
        return amountInCents;
    }

    public void setAmountInCents(int amountInCents)
    {
        this.amountInCents = amountInCents;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
