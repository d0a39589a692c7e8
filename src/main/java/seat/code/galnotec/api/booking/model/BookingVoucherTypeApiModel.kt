package seat.code.galnotec.api.booking.model

/**
 * How a booking's voucher discounts: by an amount or by a percentage.
 */
enum class BookingVoucherTypeApiModel {
    AMOUNT,
    PERCENT,
    UNKNOWN
}
