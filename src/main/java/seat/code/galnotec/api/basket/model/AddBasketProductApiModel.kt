/*
 * Request body for adding a product to the basket, sent as a JSON:API basket-products resource
 * holding the source product id and its kind.
 */
package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import seat.code.galnotec.api.basket.model.BasketProductTypeApiModel.PACK
import seat.code.galnotec.api.basket.model.BasketProductTypeApiModel.PASS
import seat.code.galnotec.api.basket.model.BasketProductTypeApiModel.SUBSCRIPTION
import seat.code.galnotec.api.basket.model.BasketProductTypeApiModel.UNKNOWN

@JsonApi(type = "basket-products")
data class AddBasketProductApiModel(
  @Json(name = "originalProductId")
  val originalProductId: String = "",

  @Json(name = "type")
  val type: BasketProductTypeApiModel = UNKNOWN
): Resource() {

  /**
   * These factories fix the type, so callers pass only the id. None of them yields UNKNOWN, which
   * is only the constructor default.
   */
  companion object {
    fun pack(originalProductId: String) = AddBasketProductApiModel(originalProductId, PACK)
    fun pass(originalProductId: String) = AddBasketProductApiModel(originalProductId, PASS)
    fun subscription(originalProductId: String) = AddBasketProductApiModel(originalProductId, SUBSCRIPTION)
  }
}
