package seat.code.galnotec.api.order.model

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

@g_2(type = "retry-order-commands")
class RetryOrderCommandApiModel : p_2() {

    companion object {
        /**
         * The order id goes into the inherited id; no other field is set.
         */
        fun create(orderId: String): RetryOrderCommandApiModel {
           return  RetryOrderCommandApiModel().also {
               it.id = orderId
           }
        }
    }


}
