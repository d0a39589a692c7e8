/*
 * Models a distance-based tariff rate: an amount, the unit it is priced per, and a starting
 * distance given as a unit plus a value.
 */
package seat.code.galnotec.api.tariff.model

import json.JsonName

data class TariffDistanceRateApiModel(
    val amount: Double,
    val selectedUnit: DistanceUnit,
    val from: From
) {
    data class From(
        val unit: DistanceUnit,
        val value: Long
    )

    enum class DistanceUnit {
        UNKNOWN,

        @JsonName(name = "kilometers")
        KILOMETERS
    }
}
