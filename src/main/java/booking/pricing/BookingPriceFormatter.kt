/*
 * Turns booking estimates, deposits, distance rates, prices and dates into display strings by
 * combining the injected date and currency formatters with string resources. Each method is
 * independent and reads no mutable state, so calls can come in any order. Zero amounts are treated
 * as absent: deposits and included distance return null or are left out, and empty or zero
 * distance rates select the free description.
 */
package booking.pricing

import android.content.res.Resources
import app.format.CurrencyFormatter
import app.format.DateFormatter
import auth.legacy.appendSeparated
import booking.R
import booking10.BookingEstimates
import booking10.TariffDeposit
import booking10.TariffDistanceRate
import booking10.TariffDistanceRate.DistanceUnit.KILOMETERS
import booking10.TariffDistanceRate.DistanceUnit.UNKNOWN
import java.util.Date

/**
 * Helper class to handle Booking Pricing logic in the UI.
 */
class BookingPriceFormatter(
    private val dateFormatter: DateFormatter,
    private val currencyFormatter: CurrencyFormatter,
    private val resources: Resources,
) {

    /**
     * Builds two lines, start then end, and adds a third deposit line only when a deposit exists
     * with a nonzero amount, formatted in the estimates' currency.
     */
    fun formatBookingEstimates(bookingEstimates: BookingEstimates) = buildString {
        val formattedDate = dateFormatter.run {
            // The date and time are packed into an array so they can be spread as the two format
            // arguments of the start string.
            arrayOf(formatDayMonthYearShort(bookingEstimates.startTrip), formatTime(bookingEstimates.startTrip))
        }
        val formattedEndDate = dateFormatter.formatDayMonthYearShort(bookingEstimates.endTrip)
        val formattedEndTime = dateFormatter.formatTime(bookingEstimates.endTrip)
        val endDateString = resources.getString(R.string.booking_estimate_range_format, formattedEndDate, formattedEndTime)
        append(resources.getString(R.string.booking_estimate_start_format, *formattedDate))
        append('\n')
        append(endDateString)

        bookingEstimates.tariffDeposit?.takeIf { it.amount != 0.0 }?.let {
            append('\n')
            append(resources.getString(R.string.booking_estimate_deposit_label))
            append(" ")
            append(currencyFormatter.formatCurrency(it.amount, bookingEstimates.currency))
        }
    }

    /**
     * Returns null both when no deposit is given and when its amount is exactly 0.0.
     */
    fun formatTariffDeposit(tariffDeposit: TariffDeposit?, currencyCode: String) =
        tariffDeposit?.takeIf { it.amount != 0.0 }
            ?.let { currencyFormatter.formatCurrency(it.amount, currencyCode) }

    /**
     * Formats List of distance rates into a simple format "€0.35/KM"
     * Only handles the first distance rate; with more than one rate a label is prepended.
     */
    fun formatDistanceRates(
        distanceRates: List<TariffDistanceRate>,
        currencyCode: String,
    ): String = when {
        // With no rates, a zero amount in the given currency is shown per km.
        distanceRates.isEmpty() -> {
            buildString {
                append(currencyFormatter.formatCurrency(0.0, currencyCode))
                append("/")
                append(resources.getString(R.string.generic_km))
            }
        }
        distanceRates.size == 1 -> {
            val first = distanceRates.first()
            buildString {
                append(currencyFormatter.formatCurrency(first.amount, currencyCode))
                // A rate with the UNKNOWN unit yields the amount followed by a bare slash, since
                // the unit string is empty.
                val distanceUnitString = when (first.fromUnit) {
                    UNKNOWN -> ""
                    KILOMETERS -> resources.getString(R.string.generic_km)
                }
                append("/")
                append(distanceUnitString)
            }
        }
        else -> {
            // Only the first rate's amount and unit are shown; the label marks that further rates
            // exist.
            val first = distanceRates.first()
            buildString {
                append(resources.getString(R.string.distance_rate_label))
                append(" ")
                append(currencyFormatter.formatCurrency(first.amount, currencyCode))
                val distanceUnitString = when (first.fromUnit) {
                    UNKNOWN -> ""
                    KILOMETERS -> resources.getString(R.string.generic_km)
                }
                append("/")
                append(distanceUnitString)
            }
        }
    }

    /**
     * Returns the free distance rate description if [distanceRates] is empty or its first rate is 0
     */
    fun getDistanceRateDescription(
        distanceRates: List<TariffDistanceRate>,
    ) = when {
        distanceRates.isEmpty() -> {
            R.string.distance_rate_description_free
        }
        // The comparison is exact, so a first rate of 0.001 uses the paid description.
        distanceRates.firstOrNull()?.amount == 0.0 -> {
            R.string.distance_rate_description_free
        }
        else -> {
            R.string.distance_rate_description
        }
    }.let { descriptionStringId -> resources.getString(descriptionStringId) }

    /**
     * Returns formatted price
     */
    fun formatPrice(
        estimatedPrice: Double,
        currencyCode: String,
    ): String = currencyFormatter.formatCurrency(estimatedPrice, currencyCode)

    fun formatIncludedDistance(
        includedDistance: Double,
    ) = when {
        // Zero distance gives null; otherwise the raw Double is appended, so 100 becomes 100.0
        // followed directly by the km string with no space.
        includedDistance == 0.0 -> null
        else -> buildString {
            append(includedDistance)
            append(resources.getString(R.string.generic_km))
        }
    }

    /**
     * Formats a date range as "start - end"
     */
    fun formatDateRange(
        startDate:Date,
        endDate:Date
    ) = buildString {
        append(dateFormatter.formatDayMonthYearShort(startDate))
        // The three separator pieces go between the two short dates.
        appendSeparated(" ", "-", " ")
        append(dateFormatter.formatDayMonthYearShort(endDate))
    }

    companion object

}
