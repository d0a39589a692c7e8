package basket.usecase

import app.basket.repository.BasketRepository
import app.purchase.BasketError
import arrow.core.Either

class ApplySubscriptionPassUseCase(
    private val basketRepository: BasketRepository,
) {
    /**
     * Applies a subscription pass.
     * @param subscriptionId The ID of the subscription.
     * @param passId The ID of the pass to apply.
     * @return An [Either] indicating success or failure.
     */
    suspend fun execute(
        subscriptionId: String,
        passId: String,
    ): Either<BasketError, Unit> {
        // Takes a subscription ID where the other pass use cases take a basket ID; the result
        // passes through unchanged.
        return basketRepository.addSubscription(subscriptionId, passId)
    }
}
