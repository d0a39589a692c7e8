package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json as e_2

/**
 * Both fields have defaults, so the class can be built with no arguments.
 */
data class BasketPriceApiModel(
  @e_2(name = "amount") val amount: Double = 0.0,
  @e_2(name = "currency") val currency: String = "",
)
