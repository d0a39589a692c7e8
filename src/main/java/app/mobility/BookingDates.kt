/*
 * Stores a booking's start and end as epoch milliseconds and exposes them as Date or Calendar
 * views, which are rebuilt on every read.
 */
package app.mobility

import java.util.Calendar
import java.util.Date

data class BookingDates(
    val startDateInMillis: Long,
    val endDateInMillis: Long
) {

    val startDate: Date get() = Date(startDateInMillis)

    val endDate: Date get() = Date(endDateInMillis)

    /**
     * Each read creates a new Calendar in the default time zone and locale, so changing it never
     * changes the stored millis.
     */
    val startCalendar: Calendar get() = Calendar.getInstance().apply {
        timeInMillis = startDateInMillis
    }

    val endCalendar: Calendar get() = Calendar.getInstance().apply {
        timeInMillis = endDateInMillis
    }
}
