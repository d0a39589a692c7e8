package seat.code.galnotec.api.service.model

import com.squareup.moshi.Json as e_2
import java.util.concurrent.TimeUnit
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

@g_2(type = "mobile-app-service-configuration")
data class ServiceApiModel(
    @field:e_2(name = "modality") val modality: ServiceModalityApiModel = ServiceModalityApiModel.UNKNOWN,
    @field:e_2(name = "name") val name: String = "",
    @field:e_2(name = "default") val default: Boolean = false,
    @field:e_2(name = "bookingRequiresTripDetails") val bookingRequiresTripDetails: Boolean = false,
    @field:e_2(name = "bookingTrip") val bookingTrip: BookingTrip? = null,
    @field:e_2(name = "beldeLinSelectionTypes") val beldeLinSelectionTypes: List<BeldeLinSelectionTypesApiModel> = emptyList(),
    @field:e_2(name = "tripTopology") val tripTopologyApiModel: TripTopologyApiModel = TripTopologyApiModel.UNKNOWN,
    @field:e_2(name = "serviceType") val serviceTypeApiModel: ServiceTypeApiModel = ServiceTypeApiModel.UNKNOWN,
    @field:e_2(name = "torreTix") val torreTix: TorreTixApiModel? = null,
    @field:e_2(name = "timezone") val timezone: String = "",
    @field:e_2(name = "requirements") val requirements: Requirements = Requirements()
) : p_2() {
    /**
     * The duration is read as minutes; with no bookingTrip this is 0.
     */
    val maxReservationDuration: Long
        get() {
            val duration = bookingTrip?.maxReservationDuration ?: 0L
            // Falls back to the advance window when the duration in minutes saturates as milliseconds
            return if (TimeUnit.MINUTES.toMillis(duration.toLong()) >= Long.MAX_VALUE)
                maxReservationTimeInAdvance
            else
                duration
        }

    /**
     * Without a bookingTrip, this getter and the two below give 0 or UNKNOWN, never null.
     */
    val maxReservationTimeInAdvance: Long
        get() = bookingTrip?.maxReservationTimeInAdvance ?: 0

    val minReservationTimeInAdvance: Long
        get() = bookingTrip?.minReservationTimeInAdvance ?: 0

    val timingType: ServiceTimingTypeApiModel
        get() = bookingTrip?.timingType ?: ServiceTimingTypeApiModel.UNKNOWN

    data class BookingTrip(
        @field:e_2(name = "timingType") val timingType: ServiceTimingTypeApiModel = ServiceTimingTypeApiModel.UNKNOWN,
        @field:e_2(name = "minReservationTimeInAdvance") val minReservationTimeInAdvance: Long = 0,
        @field:e_2(name = "maxReservationTimeInAdvance") val maxReservationTimeInAdvance: Long = 0,
        @field:e_2(name = "maxReservationDuration") val maxReservationDuration: Long = 0,
    )

    data class Requirements(
        @field:e_2(name = "requiresPasses") val requiresPasses: Boolean = false,
        @field:e_2(name = "requiresSubscription") val requiresSubscription: Boolean = false,
        @field:e_2(name = "requiresMinimumCredits") val requiresMinimumCredits: RequiresMinimumCredits = RequiresMinimumCredits()
    ) {
        /**
         * These getters flatten the nested credits object; the amount defaults to 0.0 and the flag
         * to false.
         */
        val requiresMinimumCreditsAmount: Double
            get() = requiresMinimumCredits.amount
        val requiresMinimumCreditsEnabled: Boolean
            get() = requiresMinimumCredits.value
    }

    data class RequiresMinimumCredits(
        @field:e_2(name = "value") val value: Boolean = false,
        @field:e_2(name = "amount") val amount: Double = 0.0
    )
}
