package basket.usecase

import app.purchase.BasketError
import arrow.core.Either
import kotlinx.coroutines.flow.first

/**
 * A composite use case that handles the logic of replacing the currently
 * applied voucher with a new one.
 * It follows the logical steps: remove the old voucher ID (if it exists)
 * and then link the new one.
 * It retrieves the current basketId from the stream.
 */
class ReplaceVoucherInBasketUseCase(
    private val getBasketStreamUseCase: GetBasketStreamUseCase,
    private val addVoucherToBasketUseCase: AddVoucherToBasketUseCase,
    private val removeVoucherFromBasketUseCase: RemoveVoucherFromBasketUseCase,
) {
    suspend fun execute(voucherIdToAdd: String): Either<BasketError, Unit> {
        // 1. Fetch current basket state from the stream.
        val currentState = getBasketStreamUseCase.execute().first()

        // Uses only the first emitted state as a snapshot; first() suspends until the stream emits
        // once.
        val basketId = currentState.basketId
        // 2. Identify the voucher to remove
        val voucherIdToRemove = currentState.voucherId

        // 3. Remove the old voucher ID if it exists.
        if (!voucherIdToRemove.isNullOrEmpty()) {
            val removeResult = removeVoucherFromBasketUseCase.execute(basketId, voucherIdToRemove)
            // If removal fails, the add is never attempted, so the old voucher stays linked and
            // the removal error is returned instead.
            if (removeResult is Either.Left) {
                return removeResult
            }
        }

        // 4. Add the new voucher ID
        return addVoucherToBasketUseCase.execute(basketId, voucherIdToAdd)
    }
}
