/*
 * Lists booking states. Booking.isInProgress treats CREATED and the first three values as in
 * progress.
 */
package booking5

enum class BookingStatus2 {
    PREPARATION_STARTED,
    PREPARATION_FINISHED,
    READY,
    CANCELED,
    EXPIRED,
    ACTIVATED,
    PAUSED,
    FINISHED,
    CREATED,
    UNKNOWN,
}
