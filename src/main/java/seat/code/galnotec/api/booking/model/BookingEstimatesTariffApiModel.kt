/*
 * Moshi model for a booking's tariff estimate. It holds time rates, distance rates and included
 * distance as lists, plus an optional deposit. Each entry pairs an amount with a From threshold
 * (unit plus value) that says where it starts to apply. The nested classes carry no @Json field
 * names, so their JSON keys match the property names.
 */
package seat.code.galnotec.api.booking.model

import com.squareup.moshi.Json

data class BookingEstimatesTariffApiModel(
    @field:Json(name = "timeRates")
    val timeRates: List<TimeRate> = emptyList(),
    @field:Json(name = "distanceRates")
    val distanceRates: List<DistanceRate> = emptyList(),
    @field:Json(name = "includedDistance")
    val includedDistance: List<IncludedDistance> = emptyList(),
    @field:Json(name = "deposit")
    val deposit: Deposit? = null
) {
    /**
     * Per-unit charge for time. activeAmount and pausedAmount are separate prices, and
     * selectedUnit is the unit they are given in.
     */
    data class TimeRate(
        val activeAmount: Double,
        val pausedAmount: Double,
        val selectedUnit: TimeUnit,
        val from: From
    ) {
        /**
         * Threshold at which the enclosing rate applies, such as value 30 with unit MINUTES.
         */
        data class From(
            val unit: TimeUnit,
            val value: Long
        )

        enum class TimeUnit {
            UNKNOWN,
            @Json(name = "days")
            DAYS,
            @Json(name = "hours")
            HOURS,
            @Json(name = "minutes")
            MINUTES,
        }
    }

    data class DistanceRate(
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
            @Json(name = "kilometers")
            KILOMETERS,
        }
    }

    /**
     * Its TimeUnit is its own enum with only DAYS, so it cannot be swapped with TimeRate.TimeUnit.
     */
    data class IncludedDistance(
        val value: Double,
        val selectedUnit: TimeUnit,
        val from: From
    ) {
        data class From(
            val unit: TimeUnit,
            val value: Long
        )

        enum class TimeUnit {
            UNKNOWN,
            @Json(name = "days")
            DAYS,
        }
    }

    /**
     * releaseFrom gives the time after which the deposit amount is released.
     */
    data class Deposit(
        val amount: Double,
        val releaseFrom: From
    ) {
        data class From(
            val unit: TimeUnit,
            val value: Long
        )

        enum class TimeUnit {
            UNKNOWN,
            @Json(name = "days")
            DAYS,
            @Json(name = "hours")
            HOURS,
            @Json(name = "minutes")
            MINUTES,
        }
    }
}
