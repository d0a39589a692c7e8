package app.usecase

import app.payment.SelectedVoucher
import checkout.data.repository.VoucherRepository

class VoucherUseCase(
    private val repository: VoucherRepository
) {
    /**
     * Returns whatever the repository's save returns, with nothing added.
     */
    suspend fun saveVoucher(voucher: SelectedVoucher) = repository.saveSelectedVoucher(voucher)
}
