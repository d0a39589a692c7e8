/*
 * Sealed voucher actions with two singleton cases, Retry and Back2.
 */
package app.checkout2

sealed interface VoucherAction {
    object Retry : VoucherAction
    object Back2 : VoucherAction

}
