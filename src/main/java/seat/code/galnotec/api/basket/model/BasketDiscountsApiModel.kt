package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json as e_2

/**
 * Every field is required here; none has a default value.
 */
data class BasketDiscountsApiModel(
  @e_2(name = "id")
  val id: String,

  @e_2(name = "originalVoucherId")
  val originalVoucherId: String,

  @e_2(name = "code")
  val code: String,

  @e_2(name = "discount")
  val discount: BasketDiscountApiModel
)
