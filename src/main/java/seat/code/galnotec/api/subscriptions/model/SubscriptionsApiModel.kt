/*
 * Describes a subscription offer under the JSON:API type "subscriptions". Its fields match
 * SubscriptionApiModel's, so only the type string tells the two apart.
 */
package seat.code.galnotec.api.subscriptions.model

import json.JsonName
import java.util.Date
import jsonapi.JsonApiResource
import jsonapi.JsonApiType
import seat.code.galnotec.api.common.PriceApiModel

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. Then vat is
 * 0.0 and createdOn is the construction time.
 */
@JsonApiType(type = "subscriptions")
data class SubscriptionsApiModel(
    @field:JsonName(name = "name")
    val name: String = "",

    @field:JsonName(name = "price")
    val price: PriceApiModel = PriceApiModel(),

    @field:JsonName(name = "perk")
    val perk: SubscriptionPerk = SubscriptionPerk(),

    @field:JsonName(name = "renewalFrequency")
    val renewalFrequency: SubscriptionRenewalFrequency = SubscriptionRenewalFrequency(),

    @field:JsonName(name = "vat")
    val vat: Double = 0.0,

    @field:JsonName(name = "createdOn")
    val createdOn: Date = Date(),
) : JsonApiResource()
