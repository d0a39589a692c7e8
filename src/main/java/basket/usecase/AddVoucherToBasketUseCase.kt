package basket.usecase

import app.basket.repository.BasketRepository
import app.purchase.BasketError
import arrow.core.Either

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
     * @return An [Either] indicating success or failure.
     */
    suspend fun execute(
        basketId: String,
        voucherId: String,
    ): Either<BasketError, Unit> {
        // Links the voucher without removing any other; ReplaceVoucherInBasketUseCase calls this
        // only after removing the existing voucher.
        return basketRepository.addVoucher(basketId, voucherId)
    }
}
