/*
 * Models a time-based tariff rate with separate amounts for active and paused time, the unit it is
 * priced per, and a starting time given as a unit plus a value.
 */
package seat.code.galnotec.api.tariff.model

import json.JsonName

data class TariffTimeRateApiModel(
    val activeAmount: Double,
    val pausedAmount: Double,
    val selectedUnit: TimeUnit,
    val from: From
) {
    data class From(
        val unit: TimeUnit,
        val value: Long
    )

    enum class TimeUnit {
        /**
         * UNKNOWN is the only constant here without a JSON name.
         */
        UNKNOWN,

        @JsonName(name = "days")
        DAYS,

        @JsonName(name = "hours")
        HOURS,

        @JsonName(name = "minutes")
        MINUTES,

        @JsonName(name = "seconds")
        SECONDS
    }
}
