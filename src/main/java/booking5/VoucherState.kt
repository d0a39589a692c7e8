/*
 * Sealed voucher state hierarchy; NoVoucher is a data-less singleton case.
 */
package booking5

sealed class VoucherState {
    object NoVoucher: VoucherState()
}
