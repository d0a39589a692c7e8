/*
 * Models a detailed order as a JSON:API resource of type "detailed-order". It holds a status, one
 * product with its price and discounts, and a list of payment events, each split into concepts.
 * Only the outer class extends Resource, so the nested classes are plain Moshi-mapped values
 * inside it. Every property is nullable even where a default is given, so readers must handle
 * null.
 */
package seat.code.galnotec.api.order.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import seat.code.galnotec.api.common.PriceApiModel

/**
 * Status defaults to UNKNOWN, but product and paymentEvents default to null rather than empty
 * lists.
 */
@JsonApi(type = "detailed-order")
data class OrderDetailApiModel(
      @Json(name = "status")         val status: OrderStatus?        = OrderStatus.UNKNOWN,
      @Json(name = "product" )       val product: Product?            = null,
      @Json(name = "paymentEvents" ) val paymentEvents: List<PaymentEvent>? = null
)
  : Resource() {

            /**
             * Discounts default to an empty list, unlike paymentEvents.
             */
            data class Product (

      @Json(name = "id")
      val id: String? = null,
      @Json(name = "price")
      val price: PriceApiModel? = null,
      @Json(name = "bookingReference")
      val bookingReference: String? = null,
      @Json(name = "discounts")
      val discounts: List<Discounts>? = listOf()

            ) {
                  /**
                   * Amount is a bare Double with no currency, unlike the PriceApiModel used for
                   * prices, and it defaults to 0.0.
                   */
                  data class Discounts (
                        @Json(name = "type")   val type   : Type?  = Type.UNKNOWN,
                        @Json(name = "amount") val amount : Double? = 0.0,
                        @Json(name = "name")   val name   : String? = null

                  ) {
                        enum class Type {
                              PASS,
                              VOUCHER,
                              UNKNOWN
                        }
                  }
            }

            enum class OrderStatus {
                  CREATED,
                  PENDING_PAYMENT,
                  PURCHASED,
                  PAYMENT_FAILED,
                  REFUNDED,
                  PENDING_REFUND,
                  REFUND_FAILED,
                  PENDING_RETRY,
                  UNKNOWN
            }

            data class PaymentEvent (
                  @Json(name = "id")        val id       : String? = null,
                  @Json(name = "type")      val type     : Type? = Type.UNKNOWN,
                  @Json(name = "price")     val price    : PriceApiModel? = null,
                  @Json(name = "concepts")  val concepts : List<Concept>? = null
            ) {

                  enum class Type{
                        PAYMENT,
                        REFUND,
                        UNKNOWN
                  }

                  /**
                   * Inside Concept, the name Type resolves to Concept.Type (CARD, CREDIT,
                   * UNKNOWN), which shadows PaymentEvent.Type.
                   */
                  data class Concept(
                        @Json(name = "id")   val id     : String?    = null,
                        @Json(name = "type") val type   : Type?     = Type.UNKNOWN,
                        @Json(name = "amount") val amount : Double?    = 0.0,
                  ) {

                        enum class Type{
                              CARD,
                              CREDIT,
                              UNKNOWN
                        }
                  }

            }
}
