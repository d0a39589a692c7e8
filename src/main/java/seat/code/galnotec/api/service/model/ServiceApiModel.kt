/*
 * Describes a JSON:API resource of type "mobile-app-service-configuration" whose fields Moshi maps
 * from the JSON names shown. Each constructor parameter has a default, so an absent value reads as
 * an empty string, false, an empty list, null or an UNKNOWN enum member. Reservation timing sits
 * in the nullable nested BookingTrip, and the top-level getters flatten it, yielding 0 or UNKNOWN
 * when it is absent. Requirements likewise exposes the two fields of its nested credits object.
 */
package seat.code.galnotec.api.service.model

import com.squareup.moshi.Json
import java.util.concurrent.TimeUnit
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "mobile-app-service-configuration")
data class ServiceApiModel(
    @field:Json(name = "modality") val modality: ServiceModalityApiModel = ServiceModalityApiModel.UNKNOWN,
    @field:Json(name = "name") val name: String = "",
    @field:Json(name = "default") val default: Boolean = false,
    @field:Json(name = "bookingRequiresTripDetails") val bookingRequiresTripDetails: Boolean = false,
    @field:Json(name = "bookingTrip") val bookingTrip: BookingTrip? = null,
    @field:Json(name = "beldeLinSelectionTypes") val beldeLinSelectionTypes: List<BeldeLinSelectionTypesApiModel> = emptyList(),
    @field:Json(name = "tripTopology") val tripTopologyApiModel: TripTopologyApiModel = TripTopologyApiModel.UNKNOWN,
    @field:Json(name = "serviceType") val serviceTypeApiModel: ServiceTypeApiModel = ServiceTypeApiModel.UNKNOWN,
    @field:Json(name = "torreTix") val torreTix: TorreTixApiModel? = null,
    @field:Json(name = "timezone") val timezone: String = "",
    @field:Json(name = "requirements") val requirements: Requirements = Requirements()
) : Resource() {
    val maxReservationDuration: Long
        get() {
            // A null bookingTrip gives 0, which passes the check below and is returned as is.
            val duration = bookingTrip?.maxReservationDuration ?: 0L
            // Falls back to the advance window when the duration in minutes saturates as milliseconds
            return if (TimeUnit.MINUTES.toMillis(duration.toLong()) >= Long.MAX_VALUE)
                // Reached only when duration exceeds Long.MAX_VALUE / 60000, because toMillis
                // clamps overflow to Long.MAX_VALUE; a duration of 120 gives 7,200,000 and takes
                // the else branch.
                maxReservationTimeInAdvance
            else
                duration
        }

    val maxReservationTimeInAdvance: Long
        get() = bookingTrip?.maxReservationTimeInAdvance ?: 0

    val minReservationTimeInAdvance: Long
        get() = bookingTrip?.minReservationTimeInAdvance ?: 0

    val timingType: ServiceTimingTypeApiModel
        get() = bookingTrip?.timingType ?: ServiceTimingTypeApiModel.UNKNOWN

    data class BookingTrip(
        @field:Json(name = "timingType") val timingType: ServiceTimingTypeApiModel = ServiceTimingTypeApiModel.UNKNOWN,
        @field:Json(name = "minReservationTimeInAdvance") val minReservationTimeInAdvance: Long = 0,
        @field:Json(name = "maxReservationTimeInAdvance") val maxReservationTimeInAdvance: Long = 0,
        @field:Json(name = "maxReservationDuration") val maxReservationDuration: Long = 0,
    )

    /**
     * When JSON omits requiresMinimumCredits, the default object makes the amount 0.0 and the
     * enabled flag false.
     */
    data class Requirements(
        @field:Json(name = "requiresPasses") val requiresPasses: Boolean = false,
        @field:Json(name = "requiresSubscription") val requiresSubscription: Boolean = false,
        @field:Json(name = "requiresMinimumCredits") val requiresMinimumCredits: RequiresMinimumCredits = RequiresMinimumCredits()
    ) {
        val requiresMinimumCreditsAmount: Double
            get() = requiresMinimumCredits.amount
        val requiresMinimumCreditsEnabled: Boolean
            get() = requiresMinimumCredits.value
    }

    /**
     * The "value" flag is read as requiresMinimumCreditsEnabled and "amount" as
     * requiresMinimumCreditsAmount.
     */
    data class RequiresMinimumCredits(
        @field:Json(name = "value") val value: Boolean = false,
        @field:Json(name = "amount") val amount: Double = 0.0
    )
}
