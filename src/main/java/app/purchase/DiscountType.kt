/*
 * Lists the kinds of voucher discount; UNKNOWN makes a Voucher unusable.
 */
package app.purchase

enum class DiscountType {
    AMOUNT, PERCENT, UNKNOWN
}
