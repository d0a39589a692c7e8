/*
 * Status reasons, each with the same wire name in its @Json annotation and in apiName.
 */
package seat.code.galnotec.api.bo.vehicle.fleetvehicle.model

import com.squareup.moshi.Json

enum class VehicleStatusReasonApiModel(val apiName: String){
    @Json(name = "low-battery") LOW_BATTERY("low-battery"),
    @Json(name = "blocked") BLOCKED("blocked"),
    @Json(name = "maintenance") MAINTENANCE("maintenance"),
    @Json(name = "offline") OFFLINE("offline"),
    @Json(name = "damaged") DAMAGED("damaged"),
    @Json(name = "lost") LOST("lost"),
    @Json(name = "other") OTHER("other"),
    @Json(name = "na") NA("na"),
    UNKNOWN("")
}
