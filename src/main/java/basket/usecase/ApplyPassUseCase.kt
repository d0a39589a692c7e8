package basket.usecase

import app.basket.repository.BasketRepository
import app.purchase.BasketError
import arrow.core.Either

/**
 * UseCase for adding a credit pack to the user's basket.
 * @param basketId The ID of the basket.
 * @param passId The ID of the pack to add.
 */
class ApplyPassUseCase(
    private val basketRepository: BasketRepository,
) {
    /**
     * Adds a pack to the basket.
     * @return An [Either] indicating success or failure.
     */
    suspend fun execute(
        basketId: String,
        passId: String,
    ): Either<BasketError, Unit> {
        // Returns the repository result unchanged, so any BasketError reaches the caller without
        // being mapped or retried.
        return basketRepository.addPack(basketId, passId)
    }
}
