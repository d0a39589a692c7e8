package seat.code.galnotec.api.order.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2
import seat.code.galnotec.api.common.PriceApiModel

/**
 * Fields are nullable yet most have defaults, so callers must treat null, UNKNOWN and an empty
 * list as separate absent cases.
 */
@g_2(type = "detailed-order")
data class OrderDetailApiModel(
      @e_2(name = "status")         val status: OrderStatus?        = OrderStatus.UNKNOWN,
      @e_2(name = "product" )       val product: Product?            = null,
      @e_2(name = "paymentEvents" ) val paymentEvents: List<PaymentEvent>? = null
)
  : p_2() {

            data class Product (

      @e_2(name = "id")
      val id: String? = null,
      @e_2(name = "price")
      val price: PriceApiModel? = null,
      @e_2(name = "bookingReference")
      val bookingReference: String? = null,
      @e_2(name = "discounts")
      val discounts: List<Discounts>? = listOf()

            ) {
                  /**
                   * Inside Discounts, Type means the nested enum below, not any outer Type; amount
                   * defaults to 0.0 when unset.
                   */
                  data class Discounts (
                        @e_2(name = "type")   val type   : Type?  = Type.UNKNOWN,
                        @e_2(name = "amount") val amount : Double? = 0.0,
                        @e_2(name = "name")   val name   : String? = null

                  ) {
                        enum class Type {
                              PASS,
                              VOUCHER,
                              UNKNOWN
                        }
                  }
            }

            /**
             * UNKNOWN is also what status holds when none is given.
             */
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
                  @e_2(name = "id")        val id       : String? = null,
                  @e_2(name = "type")      val type     : Type? = Type.UNKNOWN,
                  @e_2(name = "price")     val price    : PriceApiModel? = null,
                  @e_2(name = "concepts")  val concepts : List<Concept>? = null
            ) {

                  enum class Type{
                        PAYMENT,
                        REFUND,
                        UNKNOWN
                  }

                  /**
                   * Concept's own Type enum shadows PaymentEvent.Type, so Concept.type holds CARD,
                   * CREDIT or UNKNOWN, never PAYMENT or REFUND.
                   */
                  data class Concept(
                        @e_2(name = "id")   val id     : String?    = null,
                        @e_2(name = "type") val type   : Type?     = Type.UNKNOWN,
                        @e_2(name = "amount") val amount : Double?    = 0.0,
                  ) {

                        enum class Type{
                              CARD,
                              CREDIT,
                              UNKNOWN
                        }
                  }

            }
}
