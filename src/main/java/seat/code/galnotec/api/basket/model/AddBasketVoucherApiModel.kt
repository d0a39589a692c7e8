/*
 * Request body for adding a voucher to the basket, sent as a JSON:API basket-vouchers resource
 * holding only the voucher id.
 */
package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "basket-vouchers")
data class AddBasketVoucherApiModel(
  @Json(name = "originalVoucherId")
  val originalVoucherId: String = ""
): Resource() {
  companion object {
    fun voucher(originalProductId: String) = AddBasketVoucherApiModel(originalProductId)
  }
}
