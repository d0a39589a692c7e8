package basket.usecase

import app.basket.repository.BasketRepository
import app.purchase.BasketError
import result.Result2

/**
 * UseCase for linking a voucher to the user's basket.
 * @param basketId The ID of the basket.
 * @param voucherId The ID of the voucher.
 */
class AddVoucherToBasketUseCase(
    private val basketRepository: BasketRepository,
) {
    /**
     * Adds a voucher to the basket.
     * @return A [Result2] indicating success or failure.
     */
    suspend fun execute(
        basketId: String,
        voucherId: String,
    ): Result2<BasketError, Unit> {
        // Links the voucher without removing any other; ReplaceVoucherInBasketUseCase calls this
        // only after removing the existing voucher.
        return basketRepository.addVoucher(basketId, voucherId)
    }
}
