/*
 * JSON:API baskets resource with a total price, an optional customer id and products. Every field
 * has a default, so an empty basket can be built with no arguments.
 */
package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "baskets")
data class BasketApiModel(
  @Json(name = "totalPrice")
  val totalPrice: BasketPriceApiModel = BasketPriceApiModel(),

  @Json(name = "customerId")
  val customerId: String? = null,

  @Json(name = "products")
  val products: List<BasketProductApiModel> = listOf(),
): Resource()
