package seat.code.emobility.api.booking.model

/**
 * Sort keys on createdOn; the leading minus marks descending order.
 */
enum class BookingsSortType(val value: String) {
    ASCENDANT("createdOn"),
    DESCENDANT("-createdOn"),
}
