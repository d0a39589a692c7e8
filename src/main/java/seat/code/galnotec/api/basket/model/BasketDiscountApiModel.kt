package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json as e_2

/**
 * With no values given, amount is 0.0 and currency is empty.
 */
data class BasketDiscountApiModel(
  @e_2(name = "amount")
  val amount: Double = 0.0,

  @e_2(name = "currency")
  val currency: String = "",
)
