/*
 * Voucher events mirroring VoucherAction, with singleton Back2 and Retry cases.
 */
package app.checkout2

sealed interface VoucherEvent {

     object Back2 : VoucherEvent

     object Retry : VoucherEvent

}
