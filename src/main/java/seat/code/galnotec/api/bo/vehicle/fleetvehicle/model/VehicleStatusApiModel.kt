/*
 * Vehicle operational states; UNKNOWN has no @Json name and serves as the default.
 */
package seat.code.galnotec.api.bo.vehicle.fleetvehicle.model

import com.squareup.moshi.Json

enum class VehicleStatusApiModel(val apiName: String){
    @Json(name = "operational") OPERATIONAL("operational"),
    @Json(name = "not-operational") NOT_OPERATIONAL("not-operational"),
    UNKNOWN(""),
}
