package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json as e_2

/**
 * Only type and discounts have defaults (UNKNOWN and an empty list); the other three must always
 * be given.
 */
data class BasketProductApiModel(
  @e_2(name = "id") val id: String,
  @e_2(name = "originalProductId") val originalProductId: String,
  @e_2(name = "type") val type: BasketProductTypeApiModel = BasketProductTypeApiModel.UNKNOWN,
  @e_2(name = "totalPrice") val totalPrice: BasketProductPriceApiModel,
  @e_2(name = "discounts") val discounts: List<BasketDiscountsApiModel> = emptyList()
)
