package seat.code.galnotec.api.basket.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

@g_2(type = "basket-vouchers")
data class AddBasketVoucherApiModel(
  @e_2(name = "originalVoucherId")
  val originalVoucherId: String = ""
): p_2() {
  companion object {
    /**
     * The given id becomes originalVoucherId; no-argument construction leaves it empty.
     */
    fun voucher(originalProductId: String) = AddBasketVoucherApiModel(originalProductId)
  }
}
