package nz.co.garlerex.android.movie.abc.formatting

import java.math.BigDecimal
import java.text.NumberFormat

/**
 * Formats an amount in cents in the currency of the device's locale; every cinema shares it.
 */
class CurrencyDisplayFormatter {
    fun formatCurrency(cinemaId: String?, amountInCents: Long): String =
            NumberFormat.getCurrencyInstance().format(BigDecimal.valueOf(amountInCents, 2))
}
