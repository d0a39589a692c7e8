/*
 * Booking states, each with the lowercase string used to match it.
 */
package seat.code.galnotec.api.booking.model

enum class BookingStatus(val value: String) {
    FINISHED("finished"),
    UPCOMING("upcoming");

    companion object {
        /**
         * Exact, case-sensitive match, so "Finished" or any other text gives null.
         */
        fun fromString(value: String): BookingStatus? {
            return values().find { it.value == value }
        }
    }
}
