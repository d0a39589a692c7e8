/*
 * Fetches the product list and narrows it to vouchers that are both usable and not expired,
 * passing any repository failure through unchanged.
 */
package basket.usecase

import app.basket.repository.ProductListRepository
import app.purchase.Sentinel
import app.purchase.Voucher
import result.Result2

/**
 * UseCase to fetch and filter only valid vouchers for the selection screen.
 */
class GetValidUserVouchersUseCase(
    private val repository: ProductListRepository,
) {
    suspend fun execute(): Result2<Sentinel, List<Voucher>> {
        return when (val result = repository.getProductList()) {
            is Result2.Success -> {
                // A voucher failing either check is dropped; if none pass, the result is still a
                // Success holding an empty list.
                val validVouchers =
                    result.value.filter { voucher ->
                        voucher.isUsable && voucher.isNotExpired
                    }
                Result2.Success(validVouchers)
            }

            is Result2.Failure -> result
        }
    }
}
