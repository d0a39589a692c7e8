package basket.usecase

import app.basket.repository.BasketRepository
import app.purchase.BasketError
import arrow.core.Either

/**
 * UseCase for removing a voucher link from the user's basket.
 * @param basketId The ID of the basket.
 * @param voucherId The ID of the voucher to remove.
 */
class RemoveVoucherFromBasketUseCase(
    private val basketRepository: BasketRepository,
) {
    /**
     * Removes a voucher from the basket.
     * @return An [Either] indicating success or failure.
     */
    suspend fun execute(
        basketId: String,
        voucherId: String,
    ): Either<BasketError, Unit> {
        // Returns the repository result unchanged; ReplaceVoucherInBasketUseCase stops on a
        // Failure here, so the new voucher is then never added.
        return basketRepository.removeVoucher(basketId, voucherId)
    }
}
