/*
 * Removes the selected voucher by delegating straight to the voucher repository.
 */
package app.usecase

import checkout.data.repository.VoucherRepository

class ClearSelectedVoucherUseCase(private val repository: VoucherRepository) {
    suspend fun clear() {
        repository.clearSelectedVoucher()
    }
}
