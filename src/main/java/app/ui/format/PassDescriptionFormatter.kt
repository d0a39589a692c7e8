/*
 * Builds a multi-line pass description from Android string resources and several injected
 * formatters. formatPass always writes the title and validity lines. It adds the tariff, renewable
 * tag and deposit lines only when they have content, each after its own newline, so no blank lines
 * appear. Validity shows either a date range or a plain duration, depending on whether the pass
 * has a start date.
 */
package app.ui.format

import android.content.res.Resources
import app.format.DateFormatter
import app.format.DurationFormatter
import app.format.ReleaseTimeFormatter
import app.format.TariffFormatter
import app.format.TripLimitFormatter
import app.format.ValidityPeriodFormatter
import resources.R
import app.purchase.Product
import java.util.Date
import java.util.concurrent.TimeUnit

class PassDescriptionFormatter(
    private val resources: Resources,
    private val passTariffFormatter: TariffFormatter,
    private val passMaxTripsFormatter: TripLimitFormatter,
    private val passAvailabilityFormatter: ValidityPeriodFormatter,
    private val passDepositFormatter: ReleaseTimeFormatter,
    private val timeFormatter: DurationFormatter,
    private val dateFormatter: DateFormatter
) {

    /**
     * The release formatter's result is used as it is, and formatPass drops it when it is empty.
     */
    private fun formatDeposit(pass: Product.Pass) = passDepositFormatter.formatReleaseAmount(
        amount = pass.depositAmount,
        currencyCode = pass.priceCurrencyCode,
        releaseInHours = pass.depositReleaseHours
    )

    private fun formatValidity(pass: Product.Pass): String =
        buildString {
            val startDateUtc = pass.validityPeriodStartsOn
            if (startDateUtc != null) {
                val startDate = dateFormatter.formatShortDate(startDateUtc)
                // The end date is the start plus the duration read as minutes; for example, a
                // 1440-minute pass starting at midnight ends at the next midnight.
                val endDate = dateFormatter.formatShortDate(
                    Date(startDateUtc.time + TimeUnit.MINUTES.toMillis(pass.validityPeriodDuration.toLong()))
                )
                append(resources.getString(R.string.pass_validity_period_dates, startDate, endDate))
            } else {
                // Without a start date, only the length is shown, described from the same minute
                // count.
                val durationAmount = timeFormatter.describeMinutes(pass.validityPeriodDuration)
                append(resources.getString(R.string.pass_validity_period_duration, durationAmount))
            }
        }

    /**
     * The trip-limit text and validity text are joined with a single space, even when either one
     * is empty.
     */
    private fun formatTitle(pass: Product.Pass): String = "${
        passMaxTripsFormatter.formatTripLimits(
            maximumDailyTrips = pass.maximumDailyTrips,
            validityPeriodMaximumTrips = pass.validityPeriodMaximumTrips
        )
    } ${
        passAvailabilityFormatter.formatValidity(
            validityPeriodStartsOn = pass.validityPeriodStartsOn,
            validityPeriodDuration = pass.validityPeriodDuration
        )
    }"

    private fun formatRenewableTag(): String = resources.getString(R.string.pass_renewable_purchase_tag)

    /**
     * A null tariff becomes an empty string, so formatPass can skip its line with one emptiness
     * check.
     */
    private fun formatTariff(pass: Product.Pass): String =
        passTariffFormatter.formatTariff(
            currencyCode = pass.priceCurrencyCode,
            tariffSwitchesAfter = pass.tariffSwitchesAfter,
            tariffBeforePrice = pass.tariffBeforePrice,
            tariffBeforeFraction = pass.tariffBeforeFraction,
            tariffAfterPrice = pass.tariffAfterPrice,
            tariffAfterFraction = pass.tariffAfterFraction
        ) ?: ""

    fun formatPass(pass: Product.Pass): String =
        buildString {
            // The title is always the first line and has no leading newline.
            append(formatTitle(pass))

            val tariff = formatTariff(pass)
            if (tariff.isNotEmpty()) {
                append('\n')
                append(tariff)
            }

            append('\n')
            append(formatValidity(pass))

            if (pass.renewable) {
                append('\n')
                append(formatRenewableTag())
            }

            val deposit = formatDeposit(pass)
            if (deposit.isNotEmpty()) {
                append('\n')
                append(deposit)
            }
        }
}
