/*
 * Turns a UTC timestamp string into a Date.
 */
package app.util.date

import android.annotation.SuppressLint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object DateParser {
    @SuppressLint("SimpleDateFormat")
    fun parseUtcDate(stringDate: String): Date {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
        // trailing Z is matched as literal text, so the zone must be set explicitly to UTC.
        val utcDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        utcDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        return utcDateFormat.parse(stringDate)!!
    }
}
