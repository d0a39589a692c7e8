/*
 * Voucher selection steps; only OnVoucherSelected carries data, the chosen voucher code.
 */
package app.checkout2

sealed interface VoucherSelection {
    object Back2 : VoucherSelection
    object Open : VoucherSelection
    object Dismiss : VoucherSelection
    data class OnVoucherSelected(val voucherCode : String) : VoucherSelection
}
