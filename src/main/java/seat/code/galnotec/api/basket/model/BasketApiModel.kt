package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * customerId may be null; products default to an empty list.
 */
@g_2(type = "baskets")
data class BasketApiModel(
  @e_2(name = "totalPrice")
  val totalPrice: BasketPriceApiModel = BasketPriceApiModel(),

  @e_2(name = "customerId")
  val customerId: String? = null,

  @e_2(name = "products")
  val products: List<BasketProductApiModel> = listOf(),
): p_2()
