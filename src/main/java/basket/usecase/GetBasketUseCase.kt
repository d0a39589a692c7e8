package basket.usecase

import app.basket.repository.BasketRepository
import app.purchase.BasketError
import arrow.core.Either

/**
 * UseCase responsible for finalizing the purchase
 */
class GetBasketUseCase(
    private val basketRepository: BasketRepository,
) {
    /**
     * Calls the repository to execute the purchase.
     * @param basketId The ID of the basket to purchase.
     * @return An [Either] indicating success or failure.
     */
    suspend fun execute(basketId: String): Either<BasketError, Unit> {
        // Delegates to confirmPurchase, so calling this finalizes the purchase; a success may
        // carry a null value.
        return basketRepository.confirmPurchase(basketId)
    }
}
