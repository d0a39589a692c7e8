package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2
import seat.code.galnotec.api.basket.model.BasketProductTypeApiModel.PACK
import seat.code.galnotec.api.basket.model.BasketProductTypeApiModel.PASS
import seat.code.galnotec.api.basket.model.BasketProductTypeApiModel.SUBSCRIPTION
import seat.code.galnotec.api.basket.model.BasketProductTypeApiModel.UNKNOWN

@g_2(type = "basket-products")
data class AddBasketProductApiModel(
  @e_2(name = "originalProductId")
  val originalProductId: String = "",

  @e_2(name = "type")
  val type: BasketProductTypeApiModel = UNKNOWN
): p_2() {

  /**
   * Each factory fixes the product type, so callers give only the original product id; a
   * no-argument instance has an empty id and UNKNOWN type.
   */
  companion object {
    fun pack(originalProductId: String) = AddBasketProductApiModel(originalProductId, PACK)
    fun pass(originalProductId: String) = AddBasketProductApiModel(originalProductId, PASS)
    fun subscription(originalProductId: String) = AddBasketProductApiModel(originalProductId, SUBSCRIPTION)
  }
}
