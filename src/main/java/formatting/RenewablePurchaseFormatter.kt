/*
 * Builds the label for a renewable purchase. Without a start date it shows a fixed tag. Otherwise
 * it shows the renewable-from text followed by a short date derived from the start and the
 * duration.
 */
package formatting

import android.content.res.Resources
import app.format.DateFormatter
import java.util.Date
import passes.R

class RenewablePurchaseFormatter(
    private val dateFormatter: DateFormatter,
    private val resources: Resources
) {

    private fun formatStartDate(
        validityPeriodStartsOn: Date,
        validityPeriodDuration: Int
    ): String {
        // The date shown is the start moved by validityPeriodDuration through addMinutes, so it
        // marks the end of the period, not the start itself.
        val date = dateFormatter.formatShortDate(
            dateFormatter.addMinutes(
                validityPeriodStartsOn,
                validityPeriodDuration
            )
        )
        return "${resources.getString(R.string.renewable_from)} $date"
    }

    private val renewablePurchaseTag
        get() =
            resources.getString(R.string.passes_renewable_purchase_tag)

    fun format(
        validityPeriodStartsOn: Date?,
        validityPeriodDuration: Int
    ): String = when {
        // A null start ignores the duration entirely and returns only the tag.
        validityPeriodStartsOn == null -> renewablePurchaseTag
        else -> formatStartDate(validityPeriodStartsOn, validityPeriodDuration)
    }
}
