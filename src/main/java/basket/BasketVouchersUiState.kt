/*
 * Holds the basket's voucher panel state and derives the selected voucher from userVouchers;
 * markVoucherSelected returns a new list and leaves this state unchanged, so callers must copy it
 * back in.
 */
package basket

import app.voucher.VoucherUiModel

data class BasketVouchersUiState(
  val basketId: String,
  val isLoading: Boolean,
  val isCollapsed: Boolean,
  val showVouchersRetry: Boolean,
  val appliedVoucherIdInBasket: String,
  val userVouchers: List<VoucherUiModel>,
) {
  fun findSelectedVoucher() : VoucherUiModel?{
    return userVouchers.find { it.isSelected }
  }

  /**
   * Every voucher whose code matches is selected and all others are cleared, so an unknown code
   * deselects all of them.
   */
  fun markVoucherSelected(code: String) : List<VoucherUiModel>{
    return userVouchers.map {
      when(it.code == code){
        true -> it.copy(isSelected = true)
        else -> it.copy(isSelected = false)
      }
    }
    }
  companion object {
    val empty: BasketVouchersUiState = BasketVouchersUiState(
      "",
      isLoading = false,
      isCollapsed = true,
      showVouchersRetry = false,
      appliedVoucherIdInBasket = "",
      userVouchers = listOf(),
    )
  }
}
