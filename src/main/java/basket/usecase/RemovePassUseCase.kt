package basket.usecase

import app.basket.repository.BasketRepository
import app.purchase.BasketError
import arrow.core.Either

/**
 * UseCase for adding a pass to the user's basket.
 * @param basketId The ID of the basket.
 * @param passId The ID of the pass to add.
 */
class RemovePassUseCase(
    private val basketRepository: BasketRepository,
) {
    /**
     * Adds a pass to the basket.
     * @return An [Either] indicating success or failure.
     */
    suspend fun execute(
        basketId: String,
        passId: String,
    ): Either<BasketError, Unit> {
        // Delegates straight to the repository; a failure comes back as an Either.Left carrying
        // its BasketError.
        return basketRepository.addPass(basketId, passId)
    }
}
