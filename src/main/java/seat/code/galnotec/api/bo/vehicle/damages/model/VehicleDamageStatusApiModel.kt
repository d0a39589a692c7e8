/*
 * Damage states read as open or solved; UNKNOWN is the model default.
 */
package seat.code.galnotec.api.bo.vehicle.damages.model

import com.squareup.moshi.Json

enum class VehicleDamageStatusApiModel { @Json(name = "open")OPEN, @Json(name = "solved")SOLVED, UNKNOWN }
