/*
 * Describes a purchased pass of the same "passes" type, with its recorded uses and no purchase or
 * price-display fields. The raw uses list stays private. Callers see only the dates through
 * dateUses, while the other getters flatten the tariff and validity objects as in PassApiModel.
 */
package seat.code.galnotec.api.passes.model

import json.JsonName
import java.util.Date
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "passes")
data class PassPurchasedOrderApiModel(
    @field:JsonName(name = "name") val name: String = "",
    @field:JsonName(name = "validityPeriod") val validityPeriod: ValidityPeriod = ValidityPeriod(),
    @field:JsonName(name = "tariffSwitchesAfter") val tariffSwitchesAfterInMinutes: Int? = null,
    @field:JsonName(name = "maximumDailyTrips") val maximumDailyTrips: Int? = null,
    @field:JsonName(name = "tariffBefore") val tariffBefore: Tariff = Tariff(),
    @field:JsonName(name = "tariffAfter") val tariffAfter: Tariff? = null,
    @field:JsonName(name = "currency") val currencyCode: String = "",
    @field:JsonName(name = "renewable") val renewable: Boolean = false,
    @field:JsonName(name = "passUses") private val uses: List<PassUses> = listOf(),
) : JsonApiResource() {

    /**
     * Keeps the order of the uses list. An empty list, which is the default, gives an empty list.
     */
    val dateUses: List<Date>
        get() = uses.map { use -> use.usedOn }

    /**
     * Null when tariffAfter is absent, and likewise for the price below.
     */
    val tariffAfterFraction: Int?
        get() = tariffAfter?.fraction

    val tariffAfterPrice: Double?
        get() = tariffAfter?.price

    val tariffBeforeFraction: Int
        get() = tariffBefore.fraction

    val tariffBeforePrice: Double
        get() = tariffBefore.price

    val validityPeriodDuration: Int
        get() = validityPeriod.duration

    val validityPeriodMaximumTrips: Int?
        get() = validityPeriod.maximumTrips

    val validityPeriodStartsOn: Date?
        get() = validityPeriod.startsOn


}
