/*
 * Formats and parses java.util.Date values for display. Each public formatter builds a fresh
 * SimpleDateFormat from a fixed pattern, or first asks Android for the locale's best pattern for a
 * skeleton. Formatting always uses the constructor's locale and the device time zone. Parsing
 * returns null on malformed input instead of throwing.
 */
package app.format

import android.annotation.SuppressLint
import android.text.format.DateFormat
import app.ui.util.daysBetween
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateFormatter(
    private val locale: Locale = Locale.getDefault()
) {
    private fun formatWithPattern(date: Date, datePattern: String): String {
        val dateFormat = SimpleDateFormat(datePattern, locale)
        return dateFormat.format(date)
    }

    private fun formatWithLocalePattern(date: Date, pattern: String): String {
        // Reorders the skeleton to local conventions; for example, "dd MMM" may come back as "MMM
        // dd" for US English.
        val patternInDeviceLocale = DateFormat.getBestDateTimePattern(locale, pattern)
        return formatWithPattern(date, patternInDeviceLocale)
    }

    fun addMinutes(initialDate: Date, minutesToAdd: Int): Date {
        val c = Calendar.getInstance()
        c.time = initialDate
        // Int times Long is Long, so large minute counts don't overflow; 90 minutes adds 5,400,000
        // ms.
        return Date(c.timeInMillis + minutesToAdd * 60_000L)
    }

    @SuppressLint("SimpleDateFormat")
    fun parseDate(source: String): Date? {
        try {
            // Uses the default locale and time zone, and parse reads only a leading match, so
            // trailing text is ignored.
            return SimpleDateFormat("yyyy-MM-dd").parse(source)
        } catch (ignored: ParseException) {
            return null
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun parseUtcDate(source: String): Date? {
        try {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale)
            // The 'Z' is quoted text, not an offset, so UTC must be set here or the time would be
            // read in the device zone.
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.parse(source)
        } catch (ignored: ParseException) {
            return null
        }
    }

    fun dayOfWeekName(dayOfTheWeek: Int): String {
        val calendar = Calendar.getInstance(locale)
        // Expects Calendar.SUNDAY to SATURDAY (1 to 7), and the rest of the date comes from the
        // current week.
        calendar[Calendar.DAY_OF_WEEK] = dayOfTheWeek
        return formatWithPattern(calendar.time, "EEEE")
    }

    fun formatIsoDate(date: Date): String =
        formatWithPattern(date, "yyyy-MM-dd")

    fun formatDayMonth(date: Date): String =
        formatWithLocalePattern(date, "dd MMM")

    fun formatDayMonthShort(date: Date): String =
        formatWithPattern(date, "dd MMM")

    fun formatShortDayMonth(date: Date): String =
        formatWithLocalePattern(date, "d/M")

    fun formatShortDate(date: Date): String =
        formatWithPattern(date, "dd/MM/yy")

    fun formatFullDate(date: Date): String =
        "${formatWithPattern(date, "EEEE")}" +
                " ${formatWithPattern(date, "dd MMM yyyy")} "

    fun formatDayMonthYearShort(date: Date): String =
        formatWithPattern(date, "dd MMM yy")

    /**
     * The digits 00 are literal, so 14:37 prints as "14:00".
     */
    fun formatHour(date: Date): String =
        formatWithPattern(date, "HH:00")

    fun formatMonthYear(date: Date): String =
        formatWithPattern(date, "MMMM yyyy")

    fun formatMonthShortYear(date: Date): String =
        formatWithPattern(date, "MM/yy")

    fun formatTime(date: Date): String =
        formatWithPattern(date, "HH:mm")

    fun formatShortTime(date: Date): String =
        formatWithPattern(date, "H:mm")

    fun formatStringDate(stringDate: String): String? =
        parseDate(stringDate)?.let { formatLocalDate(it) }

    fun formatLocalDate(date: Date): String {
        val pattern = "dd/MM/yyyy"
        val patternInDeviceLocale = DateFormat.getBestDateTimePattern(locale, pattern)
        return formatWithPattern(date, patternInDeviceLocale)
    }

    /**
     * Counts whole days between the date and now: 0 gives TODAY, 1 gives YESTERDAY, and any other
     * count gives OTHER.
     */
    fun dayRelationOf(date: Date): DayRelation =
        when (daysBetween(date, Date()).toInt()) {
            0 -> DayRelation.TODAY
            1 -> DayRelation.YESTERDAY
            else -> DayRelation.OTHER
        }

    companion object
}
