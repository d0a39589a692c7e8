package seat.code.galnotec.api.bo.vehicle.damages.model

import com.squareup.moshi.Json as e_2

/**
 * UNKNOWN carries no name annotation and is the default status in VehicleDamageApiModel.
 */
enum class VehicleDamageStatusApiModel { @e_2(name = "open")OPEN, @e_2(name = "solved")SOLVED, UNKNOWN }
