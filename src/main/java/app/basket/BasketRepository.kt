package app.basket

import result.Result2
import app.purchase.BasketError
import app.ticketing.BasketDataModel

/**
 * Each call reports failures as a BasketError. Only createBasket and getBasket return the basket;
 * the mutating calls return Unit.
 */
internal interface BasketRepository {
    fun createBasket(): Result2<BasketError, BasketDataModel>
    fun loadBasket(basketId: String): Result2<BasketError, Unit>
    fun getBasket(basketId: String): Result2<BasketError, BasketDataModel>
    fun addPackToBasket(basketId: String, packId: String): Result2<BasketError, Unit>
    fun addPassToBasket(basketId: String, passId: String): Result2<BasketError, Unit>
    fun addSubscriptionToBasket(basketId: String, subscriptionId: String): Result2<BasketError, Unit>
    fun addVoucherToBasket(basketId: String, voucherId: String): Result2<BasketError, Unit>
    fun removeVoucherFromBasket(basketId: String, voucherId: String): Result2<BasketError, Unit>
}
