/*
 * Exposes the repository's basket observation as a Flow of BasketStreamItem, with no filtering or
 * mapping.
 */
package basket.usecase

import app.basket.repository.BasketRepository
import app.purchase.BasketStreamItem
import kotlinx.coroutines.flow.Flow

class GetBasketStreamUseCase(private val basketRepository: BasketRepository) {
    fun execute(): Flow<BasketStreamItem> {
        return basketRepository.observeBasket()
    }
}
