package basket.usecase

import app.basket.repository.BasketRepository
import app.purchase.BasketError
import arrow.core.Either

/**
 * UseCase for refreshing/updating the basket state.
 * @param basketId The ID of the basket to refresh.
 */
class ClearBasketUseCase(
    private val basketRepository: BasketRepository,
) {
    /**
     * Calls the repository to refresh/update the current basket data.
     * @return An [Either] indicating success or failure.
     */
    suspend fun execute(basketId: String): Either<BasketError, Unit> {
        // Calls updateBasket for the given ID and returns its result unchanged; no other basket
        // call is made.
        return basketRepository.updateBasket(basketId)
    }
}
