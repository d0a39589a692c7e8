package basket.usecase

import app.basket.repository.BasketRepository
import app.purchase.BasketError
import arrow.core.Either

/**
 * UseCase responsible for retrieving the id for the basket
 */
class GetCurrentBasketIdUseCase(
    private val basketRepository: BasketRepository,
) {
    /**
     * Calls the repository to retrieve the id of the basket.
     * @return A [Result2] containing the id of the basket or an error.
     */
    suspend fun execute(): Either<BasketError, String> {
        // Delegates to createBasket2; a success may still hold a null id, so check it before use.
        return basketRepository.createBasket()
    }
}
