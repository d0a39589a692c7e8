package seat.code.galnotec.api.shift.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.HasOne as f_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2
import seat.code.galnotec.api.vehicle.model.VehicleApiModel

/**
 * Shares the "shifts" type with CreateShiftApiModel. Every field has a default, so the class
 * builds without arguments, with status UNKNOWN, counts zero and empty relations.
 */
@g_2(type = "shifts")
data class ShiftApiModel(

    @field:e_2(name = "status")
    val status: ShiftStatusApiModel = ShiftStatusApiModel.UNKNOWN,

    @field:e_2(name = "activatedSeconds")
    val activatedSeconds: Long = 0,

    @field:e_2(name = "pausedSeconds")
    val pausedSeconds: Long = 0,

    @field:e_2(name = "adaptedSpaces")
    val adaptedSpaces: Int = 0,

    @field:e_2(name = "passengerSeats")
    val passengerSeats: Int = 0,

    @field:e_2(name = "totalPassengersOnBoard")
    val totalPassengersOnBoard: Int = 0,

    @field:e_2(name = "adaptedSpacesOccupied")
    val adaptedSpacesOccupied: Int = 0,

    @field:e_2(name = "vehicle")
    val vehicleResource: f_2<VehicleApiModel> = f_2(),

    @field:e_2(name = "itinerarySteps")
    val stepsResource: moe.banana.jsonapi2.HasMany<ShiftStepApiModel> = moe.banana.jsonapi2.HasMany(),

    ) : p_2()
