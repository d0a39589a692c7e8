package booking.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A booking's period as "start - end" (date and time); a missing end shows the start alone. */
fun formatPeriod(start: Date?, end: Date?): String {
    val format = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
    return listOfNotNull(start, end).joinToString(" - ") { format.format(it) }
}
