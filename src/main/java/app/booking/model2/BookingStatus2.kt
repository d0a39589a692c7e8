/*
 * The ten values a Booking's status property can hold.
 */
package app.booking.model2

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
    UNKNOWN
}
