package money

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Formats a minor-units amount (paise) as a localized INR currency string. */
fun formatRupees(amountInPaise: Long): String {
    val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
    format.currency = Currency.getInstance("INR")
    format.minimumFractionDigits = 2
    format.maximumFractionDigits = 2
    // movePointLeft keeps the amount exact, e.g. 12345 paise becomes 123.45 before locale
    // formatting.
    return format.format(BigDecimal.valueOf(amountInPaise).movePointLeft(2))
}
