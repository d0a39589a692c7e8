/*
 * Maps an order resource of JSON:API type "order" for Moshi and jsonapi2. Every field has a
 * default, so Kotlin also gives the class a no-argument constructor.
 */
package seat.code.galnotec.api.order.model

import com.squareup.moshi.Json
import java.util.Date
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import seat.code.galnotec.api.common.PriceApiModel

@JsonApi(type = "order")
data class OrderApiModel(
      @Json(name = "productType")
      val productType: ProductType = ProductType.UNKNOWN,
      @Json(name = "orderNumber")
      val orderNumber: String = "",
      @Json(name = "createdOn")
      val createdOn: Date = Date(),
      @Json(name = "price")
      val price: PriceApiModel = PriceApiModel(),
      @Json(name = "retryable")  val retryable: Boolean  = false
) : Resource() {
      /**
       * Only BOOKING has an explicit JSON name, and it equals the constant's name. UNKNOWN is the
       * default product type.
       */
      enum class ProductType {
            @Json(name = "BOOKING") BOOKING,
            UNKNOWN
      }
}
