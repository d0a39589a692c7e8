package app.ui.util

import java.util.Calendar

/**
 * Moves the calendar to the start of its day: hour, minute, second and millisecond become 0.
 */
fun clearTimeFields(calendar: Calendar) {
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
}
