package basket.usecase

import app.basket.repository.BasketRepository
import app.purchase.BasketError
import result.Result2

/**
 * UseCase for removing a pass from the user's basket.
 * @param basketId The ID of the basket.
 * @param passId The ID of the pass to remove.
 */
class RemovePassUseCase(
    private val basketRepository: BasketRepository,
) {
    /**
     * Removes a pass from the basket.
     * @return A [Result2] indicating success or failure.
     */
    suspend fun execute(
        basketId: String,
        passId: String,
    ): Result2<BasketError, Unit> {
        // Delegates straight to the repository; a failure comes back as a Result2.Failure carrying
        // its BasketError.
        return basketRepository.removePass(basketId, passId)
    }
}
