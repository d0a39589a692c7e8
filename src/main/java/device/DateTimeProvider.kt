package device

import java.util.Calendar

/**
 * The current date and time, in one place so that it can be replaced.
 */
open class DateTimeProvider {

    open fun now(): Calendar = Calendar.getInstance()

    open fun calendar(): Calendar = Calendar.getInstance()

    open fun currentCalendar(): Calendar = Calendar.getInstance()

    open fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** The earliest date a date picker offers: now. */
    open fun minDateMillis(): Long = currentTimeMillis()

    open fun currentYear(): Int = currentCalendar().get(Calendar.YEAR)
}
