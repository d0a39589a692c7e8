/*
 * Voucher actions; OnSelectedVoucher carries the chosen voucher model, while each other case is an
 * argument-free singleton object.
 */
package basket

import app.voucher.VoucherUiModel

sealed class VoucherAction {
    object ClearVoucher: VoucherAction()
    object Apply: VoucherAction()
    object Remove: VoucherAction()
    object Validate: VoucherAction()
    object Reset: VoucherAction()
    object Submit: VoucherAction()
    object Cancel: VoucherAction()
    data class OnSelectedVoucher(val voucher: VoucherUiModel) : VoucherAction()
}
