package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json

enum class BasketProductTypeApiModel {

  @Json(name = "PASS")
  PASS,

  @Json(name = "PACK")
  PACK,

  @Json(name = "SUBSCRIPTION")
  SUBSCRIPTION,

  /**
   * UNKNOWN has no Json name and is the default type in BasketProductApiModel.
   */
  UNKNOWN;
}
