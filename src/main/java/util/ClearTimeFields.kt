package util

import java.util.Calendar

/**
 * Drops the seconds and milliseconds, so the calendar holds a whole minute as the form shows it.
 */
fun Calendar.clearTimeFields() {
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}
