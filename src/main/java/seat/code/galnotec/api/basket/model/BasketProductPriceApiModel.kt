/*
 * Moshi-mapped product total price with an amount and a currency, declaring defaults of 0.0 and an
 * empty string.
 */
package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json

data class BasketProductPriceApiModel(
  @Json(name = "amount") val amount: Double = 0.0,
  @Json(name = "currency") val currency: String = "",
)
