/*
 * Builds a JSON:API command of type "retry-order-commands" whose only content is an id, which
 * create sets to the order id.
 */
package seat.code.galnotec.api.order.model

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "retry-order-commands")
class RetryOrderCommandApiModel : Resource() {

    companion object {
        fun create(orderId: String): RetryOrderCommandApiModel {
           return  RetryOrderCommandApiModel().also {
               it.id = orderId
           }
        }
    }


}
