package seat.code.galnotec.api.vouchers.model

/**
 * How a voucher discounts: by an amount or by a percentage.
 */
enum class VoucherTypeApiModel {
    AMOUNT,
    PERCENT,
    UNKNOWN
}
