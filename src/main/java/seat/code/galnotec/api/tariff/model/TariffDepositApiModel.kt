/*
 * Holds a deposit amount and the release delay, given as a count in a time unit.
 */
package seat.code.galnotec.api.tariff.model

import json.JsonName

data class TariffDepositApiModel(
    val amount: Double, val releaseFrom: From
) {
    data class From(
        val unit: TimeUnit, val value: Long
    )

    enum class TimeUnit {
        /**
         * UNKNOWN carries no JSON name.
         */
        UNKNOWN,

        @JsonName(name = "days")
        DAYS,

        @JsonName(name = "hours")
        HOURS,

        @JsonName(name = "minutes")
        MINUTES
    }
}
