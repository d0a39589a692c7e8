/*
 * One discount in a basket: its id, source voucher, code and amount, with every field required.
 */
package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json

data class BasketDiscountsApiModel(
  @Json(name = "id")
  val id: String,

  @Json(name = "originalVoucherId")
  val originalVoucherId: String,

  @Json(name = "code")
  val code: String,

  @Json(name = "discount")
  val discount: BasketDiscountApiModel
)
