/*
 * Declares the basket operations. Each returns an Either with a BasketError on the left. Only
 * createBasket and getBasket give back a BasketDataModel. Loading a basket, adding a pack, pass,
 * subscription or voucher, and removing a voucher all return Unit on success.
 */
package app.basket

import arrow.core.Either
import app.purchase.BasketError
import app.ticketing.BasketDataModel

internal interface BasketRepository {
    fun createBasket(): Either<BasketError, BasketDataModel>
    fun loadBasket(basketId: String): Either<BasketError, Unit>
    fun getBasket(basketId: String): Either<BasketError, BasketDataModel>
    fun addPackToBasket(basketId: String, packId: String): Either<BasketError, Unit>
    fun addPassToBasket(basketId: String, passId: String): Either<BasketError, Unit>
    fun addSubscriptionToBasket(basketId: String, subscriptionId: String): Either<BasketError, Unit>
    fun addVoucherToBasket(basketId: String, voucherId: String): Either<BasketError, Unit>
    fun removeVoucherFromBasket(basketId: String, voucherId: String): Either<BasketError, Unit>
}
