/*
 * Describes a pass resource of JSON:API type "passes", binding each JSON attribute name to a
 * Kotlin property that has a default value. The getters below flatten the nested purchasable,
 * tariff and validity objects into top-level properties. They hold no state of their own and
 * re-read the nested object on each access.
 */
package seat.code.galnotec.api.passes.model

import json.JsonName
import java.util.Date
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

/**
 * Shares the type "passes" with PassPurchasedOrderApiModel, so both classes describe the same
 * resource type.
 */
@JsonApiType(type = "passes")
data class PassApiModel(
    @field:JsonName(name = "name") val name: String = "",
    @field:JsonName(name = "status") val passStatus: PassStatusApiModel = PassStatusApiModel.INACTIVE,
    @field:JsonName(name = "purchasable") val purchasable: Purchasable = Purchasable(),
    @field:JsonName(name = "validityPeriod") val validityPeriod: ValidityPeriod = ValidityPeriod(),
    @field:JsonName(name = "price") val price: Double = 0.0,
    @field:JsonName(name = "highlighted") val highlighted: Boolean = false,
    @field:JsonName(name = "displayOrder") val displayOrder: Int = 1,
    @field:JsonName(name = "tariffSwitchesAfter") val tariffSwitchesAfterInMinutes: Int? = null,
    @field:JsonName(name = "maximumDailyTrips") val maximumDailyTrips: Int? = null,
    @field:JsonName(name = "tariffBefore") val tariffBefore: Tariff = Tariff(),
    @field:JsonName(name = "tariffAfter") val tariffAfter: Tariff? = null,
    @field:JsonName(name = "currency") val currencyCode: String = "",
    @field:JsonName(name = "renewable") val renewable: Boolean = false,
    @field:JsonName(name = "deposit") val deposit: Deposit? = null
) : JsonApiResource() {

    /**
     * Never null, because purchasable is non-nullable and its default is Purchasable().
     */
    val purchasableEnd: Date
        get() = purchasable.end

    val purchasableStart: Date
        get() = purchasable.start

    /**
     * Null whenever tariffAfter is null. The before tariff always yields a value because it
     * defaults to Tariff().
     */
    val tariffAfterFraction: Int?
        get() = tariffAfter?.fraction

    val tariffAfterPrice: Double?
        get() = tariffAfter?.price

    val tariffBeforeFraction: Int
        get() = tariffBefore.fraction

    val tariffBeforePrice: Double
        get() = tariffBefore.price

    /**
     * Reads validityPeriod, whose default is ValidityPeriod(), so this getter never throws on a
     * default-built model.
     */
    val validityPeriodDuration: Int
        get() = validityPeriod.duration

    val validityPeriodMaximumTrips: Int?
        get() = validityPeriod.maximumTrips

    val validityPeriodStartsOn: Date?
        get() = validityPeriod.startsOn

}
