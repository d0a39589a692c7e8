/*
 * Turns a Tariff into display text, preferring its localized description and otherwise building
 * the text from the unlock fee and time rates. buildTariffText writes an optional fee header and
 * then one line per rate through formatRateLine. Each rate line joins a time prefix, the rate
 * itself and either the paused price or the active marker. LineStyle picks a newline or " + " as
 * the separator between parts. Labels come from Resources, amounts from CurrencyFormatter and
 * durations from DurationFormatter.
 */
package app.tariff

import android.content.res.Resources
import app.format.CurrencyFormatter
import app.format.DurationFormatter
import app.payment.DurationUnit
import app.payment.Tariff
import app.payment.Time
import app.resources.R
import java.util.Locale

class TariffFormatter(
    private val resources: Resources,
    private val currencyFormatter: CurrencyFormatter,
    private val timeFormatter: DurationFormatter,
    private val localeLanguage: String = Locale.getDefault().language,
) {

    /**
     * A null tariff yields ""; the description is looked up in localeLanguage, which defaults to
     * the device language at construction.
     */
    fun formatTariff(tariff: Tariff?, lineStyle: LineStyle = LineStyle.MULTILINE): String {
        val description = tariff?.getDescription(localeLanguage)
        // An empty description falls through to the built text just as a null one does.
        return if (description.isNullOrEmpty()) {
            if (tariff != null)
                buildTariffText(tariff, lineStyle)
            else ""
        } else description
    }

    private fun buildTariffText(tariff: Tariff, lineStyle: LineStyle): String =
        buildString {
            // The separator after the header is what moves the first rate onto its own line or
            // joins it with " + ".
            if (tariff.unlockFeeAvailable) {
                append(tariffHeader(tariff))
                append(lineSeparator(lineStyle))
            }
            // Index 0 marks the first rate, which gets the time header and no leading separator;
            // every later rate starts with a separator.
            tariff.timeRates.forEachIndexed { rateNumber, timeRate ->
                append(
                    formatRateLine(
                        timeRate, tariff.currency,
                        isFirstRate = rateNumber == 0,
                        lineStyle = lineStyle,
                    )
                )
            }
        }

    /**
     * The trailing space keeps the paused price or active marker appended after it apart from the
     * unit name.
     */
    private fun formatRate(timeRate: Time, currency: String): String = buildString {
        append(
            currencyFormatter.formatCurrency(timeRate.activeAmount, currency),
            "/",
            timeUnitName(timeRate.selectedUnit),
            " ",
        )
    }

    private fun formatRateLine(
        timeRate: Time,
        currency: String,
        isFirstRate: Boolean,
        lineStyle: LineStyle,
    ): String = buildString {
        if (!isFirstRate) {
            append(lineSeparator(lineStyle))
        }
        append(timePrefix(timeRate, isFirstRate))
        append(formatRate(timeRate, currency))
        // Paused wins over active: a rate that is both gets the bracketed pause price, and the
        // active marker only shows when it is not paused.
        if (timeRate.paused) {
            append(formatBracketedRate(timeRate, currency))
        } else if (timeRate.active) {
            append(resources.getString(R.string.rate_active))
        }
    }

    private fun formatBracketedRate(timeRate: Time, currency: String) =
        buildString {
            // Parentheses appear only when the rate is also active; a paused-only rate shows the
            // pause price bare.
            append(
                if (timeRate.active) "(" else "",
                currencyFormatter.formatCurrency(timeRate.pausedAmount, currency),
                "/",
                timeUnitName(timeRate.selectedUnit),
                " ",
                resources.getString(R.string.rate_per),
                if (timeRate.active) ")" else "",
            )
        }

    private fun lineSeparator(lineStyle: LineStyle) =
        buildString {
            when (lineStyle) {
                LineStyle.MULTILINE -> appendLine()
                LineStyle.SINGLE_LINE -> append(" ", "+", " ")
            }
        }

    private fun timePrefix(timeRate: Time, isFirstRate: Boolean) =
        if (isFirstRate) {
            buildString {
                append(
                    resources.getString(R.string.time_header),
                    ":",
                    " ",
                )
            }
        } else {
            // Later rates with fromValue of zero or less get no prefix; otherwise the prefix shows
            // seconds formatted at MEDIUM size.
            if (timeRate.fromValue > 0L) {
                buildString {
                    append(
                        resources.getString(R.string.time_from),
                        " ",
                        timeFormatter.formatSeconds(timeRate.seconds, DurationFormatter.TimeUnitSize.MEDIUM),
                        ":",
                        " ",
                    )
                }
            } else {
                ""
            }
        }

    private fun tariffHeader(tariff: Tariff): String = buildString {
        append(
            resources.getString(R.string.unlock_fee),
            ":",
            " ",
            currencyFormatter.formatCurrency(tariff.unlockFee, tariff.currency),
        )
    }

    enum class LineStyle {
        SINGLE_LINE,
        MULTILINE
    }

    private fun timeUnitName(timeUnit: DurationUnit): String = when (timeUnit) {
        DurationUnit.MINUTES -> resources.getString(R.string.time_unit_minutes_medium)
        DurationUnit.HOURS -> resources.getString(R.string.time_unit_hours_medium)
        DurationUnit.SECONDS -> resources.getString(R.string.time_unit_seconds_medium)
        DurationUnit.DAYS -> resources.getString(R.string.time_unit_days_medium)
        // An unknown unit leaves an empty name, so the text ends in "/" followed by a space.
        DurationUnit.UNKNOWN -> ""
    }
}
