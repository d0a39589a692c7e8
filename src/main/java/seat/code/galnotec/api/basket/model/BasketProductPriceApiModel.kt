package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json as e_2

/**
 * Same shape as BasketPriceApiModel, kept as a separate type for a product's total price.
 */
data class BasketProductPriceApiModel(
  @e_2(name = "amount") val amount: Double = 0.0,
  @e_2(name = "currency") val currency: String = "",
)
