/*
 * Describes a subscription offer as a "subscription" resource. Its fields are the same as
 * SubscriptionsApiModel's, and every property has a default.
 */
package seat.code.galnotec.api.subscriptions.model

import json.JsonName
import java.util.Date
import jsonapi.JsonApiResource
import jsonapi.JsonApiType
import seat.code.galnotec.api.common.PriceApiModel

/**
 * Because all defaults exist, Kotlin also generates a no-argument constructor. In that case vat is
 * 0.0 and createdOn is the moment the instance is built.
 */
@JsonApiType(type = "subscription")
data class SubscriptionApiModel(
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
