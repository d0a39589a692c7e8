/*
 * Declares the suspend operations that create a basket, add or remove items, refresh and confirm
 * it. Each operation reports failure as a BasketError on the left of an Either. A shared stream
 * lets callers observe basket snapshots.
 */
package app.basket.repository

import app.purchase.BasketError
import app.purchase.BasketStreamItem
import arrow.core.Either
import kotlinx.coroutines.flow.SharedFlow

interface BasketRepository {

    suspend fun createBasket(): Either<BasketError, String>

    suspend fun addVoucher(basketId: String, voucherId: String): Either<BasketError, Unit>

    suspend fun addPass(basketId: String, passId: String): Either<BasketError, Unit>

    suspend fun addPack(basketId: String, packId: String): Either<BasketError, Unit>

    suspend fun addSubscription(basketId: String, subscriptionId: String): Either<BasketError, Unit>

    suspend fun removeVoucher(basketId: String, voucherId: String) : Either<BasketError, Unit>

    suspend fun updateBasket(basketId: String) : Either<BasketError, Unit>

    suspend fun confirmPurchase(basketId: String): Either<BasketError, Unit>

    /**
     * Snapshots arrive here rather than as return values of the calls above.
     */
    fun observeBasket(): SharedFlow<BasketStreamItem>
}
