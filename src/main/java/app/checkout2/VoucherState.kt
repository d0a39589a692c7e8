/*
 * Holds the user's vouchers as a sealed state whose shared accessors read only from Succeed;
 * Loading, Empty and Error yield null or an empty list, so callers need not match on the case.
 */
package app.checkout2

import ui.model.VoucherUiModel

sealed interface VoucherState {


    val selectedVoucherCode: String?
        get() = (this as? Succeed)?.selectedUserVoucherCode


    val vouchers: List<VoucherUiModel>
        get() = (this as? Succeed)?.userVouchers ?: emptyList()


    /**
     * Returns the first voucher whose code matches exactly, or null.
     */
    fun findVoucher(code : String) : VoucherUiModel?{
        return (this as? Succeed)?.userVouchers?.firstOrNull { it.code == code }
    }

    object Loading : VoucherState

    object Empty : VoucherState

    object Error : VoucherState

    data class Succeed(
        val userVouchers : List<VoucherUiModel>,
        val selectedUserVoucherCode : String?
    ) : VoucherState


    companion object {
        val default: VoucherState = VoucherState.Empty
    }
}
