package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json as e_2

enum class BasketProductTypeApiModel {

  @e_2(name = "PASS")
  PASS,

  @e_2(name = "PACK")
  PACK,

  @e_2(name = "SUBSCRIPTION")
  SUBSCRIPTION,

  /**
   * UNKNOWN has no e_2 name and is the default type in BasketProductApiModel.
   */
  UNKNOWN;
}
