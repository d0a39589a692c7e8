/*
 * Models a customer's own subscription as a "customer-subscriptions" resource, using the shared
 * perk and renewal-frequency types. Unlike the offer models, price, renewal frequency and all
 * three dates are nullable. Derived flags expose the terminated status and the unknown cases of
 * status and perk type.
 */
package seat.code.galnotec.api.subscriptions.model

import json.JsonName
import java.util.Date
import jsonapi.JsonApiResource
import jsonapi.JsonApiType
import seat.code.galnotec.api.common.PriceApiModel

@JsonApiType(type = "customer-subscriptions")
data class MySubscriptionApiModel(
    @field:JsonName(name = "name")
    val name: String = "",

    @field:JsonName(name = "status")
    val status: Status = Status.UNKNOWN,

    @field:JsonName(name = "price")
    val price: PriceApiModel? = null,

    @field:JsonName(name = "perk")
    val perk: SubscriptionPerk = SubscriptionPerk(),

    @field:JsonName(name = "renewalFrequency")
    val renewalFrequency: SubscriptionRenewalFrequency? = null,

    @field:JsonName(name = "purchasedOn")
    val purchasedOn: Date? = null,

    @field:JsonName(name = "renewalOn")
    val renewalOn: Date? = null,

    @field:JsonName(name = "expiresOn")
    val expiresOn: Date? = null
) : JsonApiResource() {
    val isTerminatedStatus: Boolean get() = status == Status.TERMINATED
    val isUnknownPerkType: Boolean get() = perk.isUnknownType
    val isUnknownStatus: Boolean get() = status == Status.UNKNOWN

    /**
     * UNKNOWN is the constructor default for status, so isUnknownStatus is true whenever no status
     * is passed in.
     */
    enum class Status {
        ACTIVE,
        CANCELED,
        TERMINATED,
        UNKNOWN,
    }
}
