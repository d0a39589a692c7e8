/*
 * Two voucher kinds: a fixed amount or a percentage.
 */
package seat.code.galnotec.storage.model

enum class VoucherTypeStorage {
    AMOUNT,
    PERCENT
}
