package booking7

/**
 * Enum class representing the different names of booking fields.
 */
enum class BookingFieldName {
    /**
     * Booking lists these in field order, not enum order.
     */
    RESERVATION_START,
    RESERVATION_END,
    STATION,
    VEHICLE_GROUP,
    PHYSICAL_KEYS,
}
