package basket.usecase

import app.basket.repository.BasketRepository
import app.purchase.BasketError
import result.Result2

/**
 * UseCase for adding a pass to the user's basket.
 * @param basketId The ID of the basket.
 * @param passId The ID of the pass to apply.
 */
class ApplyPassUseCase(
    private val basketRepository: BasketRepository,
) {
    /**
     * Adds a pass to the basket.
     * @return A [Result2] indicating success or failure.
     */
    suspend fun execute(
        basketId: String,
        passId: String,
    ): Result2<BasketError, Unit> {
        // Returns the repository result unchanged, so any BasketError reaches the caller without
        // being mapped or retried.
        return basketRepository.addPass(basketId, passId)
    }
}
