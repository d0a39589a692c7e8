package basket.usecase

import app.basket.repository.BasketRepository
import app.purchase.BasketError
import result.Result2

/**
 * UseCase responsible for finalizing the purchase
 */
class GetBasketUseCase(
    private val basketRepository: BasketRepository,
) {
    /**
     * Calls the repository to execute the purchase.
     * @param basketId The ID of the basket to purchase.
     * @return A [Result2] indicating success or failure.
     */
    suspend fun execute(basketId: String): Result2<BasketError, Unit?> {
        // Delegates to confirmPurchase, so calling this finalizes the purchase; a success may
        // carry a null value.
        return basketRepository.confirmPurchase(basketId)
    }
}
