package seat.code.galnotec.api.order.model

import com.squareup.moshi.Json as e_2
import java.util.Date
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2
import seat.code.galnotec.api.common.PriceApiModel

/**
 * Every parameter has a default, so an instance can be built with no arguments; createdOn then
 * holds the construction time.
 */
@g_2(type = "order")
data class OrderApiModel(
      @e_2(name = "productType")
      val productType: ProductType = ProductType.UNKNOWN,
      @e_2(name = "orderNumber")
      val orderNumber: String = "",
      @e_2(name = "createdOn")
      val createdOn: Date = Date(),
      @e_2(name = "price")
      val price: PriceApiModel = PriceApiModel(),
      @e_2(name = "retryable")  val retryable: Boolean  = false
) : p_2() {
      enum class ProductType {
            @e_2(name = "BOOKING") BOOKING,
            UNKNOWN
      }
}
