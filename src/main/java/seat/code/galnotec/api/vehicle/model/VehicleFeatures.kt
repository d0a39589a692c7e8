package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json as e_2

/**
 * Every field defaults to null, so callers must handle a missing segment or count.
 */
data class VehicleFeatures(
    @field:e_2(name = "segment")
    val segment: VehicleSegmentApiModel? = null,
    @field:e_2(name = "numberOfSeats")
    val numberOfSeats: Int? = null,
    @field:e_2(name = "passengerSeats")
    val passengerSeats: Int? = null,
    @field:e_2(name = "adaptedSpaces")
    val adaptedSpaces: Int? = null
)
