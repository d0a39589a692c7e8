/*
 * Enumerates three voucher kinds: AMOUNT, PERCENT and UNKNOWN.
 */
package booking5

enum class VoucherType {
    AMOUNT,
    PERCENT,
    UNKNOWN,
}
