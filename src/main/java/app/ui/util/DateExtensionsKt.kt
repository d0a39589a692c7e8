package app.ui.util

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Calendar days from from to to in the device's time zone (0 on the same day, 1 if from was yesterday).
 */
fun daysBetween(from: Date, to: Date): Long {
    fun startOfDay(date: Date) = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    return Math.round((startOfDay(to) - startOfDay(from)) / TimeUnit.DAYS.toMillis(1).toDouble())
}
