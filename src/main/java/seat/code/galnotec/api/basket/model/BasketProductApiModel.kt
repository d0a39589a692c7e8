/*
 * Moshi-mapped basket product with its id, originalProductId, type, total price and discounts. The
 * type defaults to UNKNOWN and the discounts to an empty list.
 */
package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json

data class BasketProductApiModel(
  @Json(name = "id") val id: String,
  @Json(name = "originalProductId") val originalProductId: String,
  @Json(name = "type") val type: BasketProductTypeApiModel = BasketProductTypeApiModel.UNKNOWN,
  @Json(name = "totalPrice") val totalPrice: BasketProductPriceApiModel,
  @Json(name = "discounts") val discounts: List<BasketDiscountsApiModel> = emptyList()
)
