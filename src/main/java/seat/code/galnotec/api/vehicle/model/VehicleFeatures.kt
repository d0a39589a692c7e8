/*
 * Describes a vehicle's segment and its seat and adapted-space counts, with every field nullable
 * and defaulting to null, not zero.
 */
package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json

data class VehicleFeatures(
    @field:Json(name = "segment")
    val segment: VehicleSegmentApiModel? = null,
    @field:Json(name = "numberOfSeats")
    val numberOfSeats: Int? = null,
    @field:Json(name = "passengerSeats")
    val passengerSeats: Int? = null,
    @field:Json(name = "adaptedSpaces")
    val adaptedSpaces: Int? = null
)
