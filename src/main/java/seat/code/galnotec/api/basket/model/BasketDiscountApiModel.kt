/*
 * Money amount of a discount, defaulting to zero with an empty currency.
 */
package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json

data class BasketDiscountApiModel(
  @Json(name = "amount")
  val amount: Double = 0.0,

  @Json(name = "currency")
  val currency: String = "",
)
