/*
 * Builds a "cancel-subscription-commands" resource that names the subscription to cancel only
 * through its inherited id.
 */
package seat.code.galnotec.api.subscriptions.model

import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "cancel-subscription-commands")
class CancelSubscriptionCommandApiModel : JsonApiResource() {
    companion object {
        fun create(subscriptionId: String): CancelSubscriptionCommandApiModel {
            return CancelSubscriptionCommandApiModel().apply {
                // The subscription id becomes this command's id, and no other fields are set.
                id = subscriptionId
            }
        }
    }
}
