/*
 * Groups a vehicle's live readings under one JSON object. Only location and lockStatus get
 * non-null defaults, so code reading the other fields must handle null.
 */
package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json

import java.util.Date

public data class TelemetryApiModel(

    @Json(name = "location")
    val location: LocationApiModel = LocationApiModel(),

    @Json(name = "engineAssistanceLevel")
    val engineAssistanceLevel: QuariRiaLevelsApiModel? = null,

    @Json(name = "lockStatus")
    val lockStatus: LockStatusApiModel? = LockStatusApiModel.UNKNOWN,

    @Json(name = "batteryLevel")
    val batteryLevel: Int? = null,

    @Json(name = "odometer")
    val odometer: Int? = null,

    @Json(name = "lastConnectionTime")
    val lastConnectionTime: Date? = null,

    )
