/*
 * Maps basket API models into the app's basket data models. toBasket copies id and total price
 * amount and currency, then maps each product, converting its type enum and keeping at most one
 * discount.
 */
package app.mapping7

import app.ticketing.BasketDataModel
import app.ticketing.BasketDiscountDataModel
import app.ticketing.BasketProductDataModel
import app.ticketing.ProductType
import seat.code.galnotec.api.basket.model.BasketApiModel
import seat.code.galnotec.api.basket.model.BasketDiscountsApiModel
import seat.code.galnotec.api.basket.model.BasketProductApiModel
import seat.code.galnotec.api.basket.model.BasketProductTypeApiModel

fun BasketApiModel.toBasket(): BasketDataModel = BasketDataModel(
    this.id,
    this.totalPrice.amount,
    this.totalPrice.currency,
    this.products.map { it.toProduct() }
)

private fun BasketDiscountsApiModel.toDiscount(): BasketDiscountDataModel = BasketDiscountDataModel(
    this.id,
    this.originalVoucherId,
    this.code,
    this.discount.amount,
    this.discount.currency
)

private fun BasketProductApiModel.toProduct(): BasketProductDataModel = BasketProductDataModel(
    this.id,
    this.originalProductId,
    this.type.toProductType(),
    this.totalPrice.amount,
    this.totalPrice.currency,
    this.discounts.firstOrNull()?.toDiscount()
)

/**
 * The when has no else branch, so a new API type value stops this from compiling until it is
 * mapped.
 */
private fun BasketProductTypeApiModel.toProductType(): ProductType = when (this) {
    BasketProductTypeApiModel.PASS -> ProductType.PASS
    BasketProductTypeApiModel.PACK -> ProductType.PACK
    BasketProductTypeApiModel.SUBSCRIPTION -> ProductType.SUBSCRIPTION
    BasketProductTypeApiModel.UNKNOWN -> ProductType.UNKNOWN
}
