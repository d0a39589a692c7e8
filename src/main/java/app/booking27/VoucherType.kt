/*
 * Three voucher kinds for Voucher.type, so a when over them needs three branches.
 */
package app.booking27

enum class VoucherType {
    AMOUNT,
    PERCENT,
    UNKNOWN
}
