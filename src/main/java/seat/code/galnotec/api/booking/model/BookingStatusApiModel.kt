package seat.code.galnotec.api.booking.model

/**
 * A booking's state as the backend sends it; a state this app does not know reads as UNKNOWN.
 */
enum class BookingStatusApiModel {
    CREATED,
    PREPARATION_STARTED,
    PREPARATION_FINISHED,
    READY,
    ACTIVATED,
    PAUSED,
    FINISHED,
    CANCELED,
    EXPIRED,
    UNKNOWN
}
