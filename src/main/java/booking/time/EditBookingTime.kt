package booking.time

import java.util.Locale

/**
 * A time of day on the edit-booking form, shown as HH:mm.
 */
data class EditBookingTime(val hour: Int, val minute: Int) {
    fun format(): String = String.format(Locale.US, "%02d:%02d", hour, minute)
}
