package seat.code.galnotec.api.booking.model

import com.squareup.moshi.Json as e_2

/**
 * Every field has a default, so a tariff may carry no rates and no deposit; callers must handle
 * empty lists and a null deposit.
 */
data class BookingEstimatesTariffApiModel(
    @field:e_2(name = "timeRates")
    val timeRates: List<TimeRate> = emptyList(),
    @field:e_2(name = "distanceRates")
    val distanceRates: List<DistanceRate> = emptyList(),
    @field:e_2(name = "includedDistance")
    val includedDistance: List<IncludedDistance> = emptyList(),
    @field:e_2(name = "deposit")
    val deposit: Deposit? = null
) {
    data class TimeRate(
        val activeAmount: Double,
        val pausedAmount: Double,
        val selectedUnit: TimeUnit,
        val from: From
    ) {
        data class From(
            val unit: TimeUnit,
            val value: Long
        )

        /**
         * Each nested model declares its own TimeUnit, so this enum is distinct from those in
         * IncludedDistance and Deposit and cannot be swapped for them.
         */
        enum class TimeUnit {
            UNKNOWN,
            @e_2(name = "days")
            DAYS,
            @e_2(name = "hours")
            HOURS,
            @e_2(name = "minutes")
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
            @e_2(name = "kilometers")
            KILOMETERS,
        }
    }

    data class IncludedDistance(
        val value: Double,
        val selectedUnit: TimeUnit,
        val from: From
    ) {
        data class From(
            val unit: TimeUnit,
            val value: Long
        )

        /**
         * Only DAYS is named here, unlike TimeRate.TimeUnit, which also has HOURS and MINUTES.
         */
        enum class TimeUnit {
            UNKNOWN,
            @e_2(name = "days")
            DAYS,
        }
    }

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
            @e_2(name = "days")
            DAYS,
            @e_2(name = "hours")
            HOURS,
            @e_2(name = "minutes")
            MINUTES,
        }
    }
}
