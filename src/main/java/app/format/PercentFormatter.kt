/*
 * Formats values that are already percentages, not fractions.
 */
package app.format

import java.text.DecimalFormat

class PercentFormatter {

    private fun formatWithPattern(pattern: String, value: Double): String {
        // A multiplier of 1 stops % from scaling by 100, so 12.5 gives "12.5%" and 12.0 gives
        // "12%".
        val decimalFormat = DecimalFormat(pattern).apply { multiplier = 1 }
        return decimalFormat.format(value)
    }

    fun formatPercent(amount: Double): String =
        formatWithPattern("###.##%", amount)

    fun formatWholePercent(amount: Double): String =
        formatWithPattern("###%", amount)

    companion object
}
