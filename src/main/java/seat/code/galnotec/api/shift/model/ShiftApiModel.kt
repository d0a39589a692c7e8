/*
 * Models a shift read from the JSON:API "shifts" type: its status, activated and paused seconds,
 * passenger seats and adapted spaces with their occupancy, plus relationships to its vehicle and
 * itinerary steps.
 */
package seat.code.galnotec.api.shift.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import seat.code.galnotec.api.vehicle.model.VehicleApiModel

/**
 * Every property has a default, so Kotlin also gives the class a no-argument constructor; a bare
 * instance has UNKNOWN status, zero counters and empty vehicle and step relationships.
 */
@JsonApi(type = "shifts")
data class ShiftApiModel(

    @field:Json(name = "status")
    val status: ShiftStatusApiModel = ShiftStatusApiModel.UNKNOWN,

    @field:Json(name = "activatedSeconds")
    val activatedSeconds: Long = 0,

    @field:Json(name = "pausedSeconds")
    val pausedSeconds: Long = 0,

    @field:Json(name = "adaptedSpaces")
    val adaptedSpaces: Int = 0,

    @field:Json(name = "passengerSeats")
    val passengerSeats: Int = 0,

    @field:Json(name = "totalPassengersOnBoard")
    val totalPassengersOnBoard: Int = 0,

    @field:Json(name = "adaptedSpacesOccupied")
    val adaptedSpacesOccupied: Int = 0,

    @field:Json(name = "vehicle")
    val vehicleResource: HasOne<VehicleApiModel> = HasOne(),

    @field:Json(name = "itinerarySteps")
    val stepsResource: moe.banana.jsonapi2.HasMany<ShiftStepApiModel> = moe.banana.jsonapi2.HasMany(),

    ) : Resource()
