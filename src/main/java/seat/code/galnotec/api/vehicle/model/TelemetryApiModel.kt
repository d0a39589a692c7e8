package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json as e_2

import java.util.Date

/**
 * Location is never null, but lockStatus is nullable yet defaults to UNKNOWN, and the other
 * optional fields default to null.
 */
public data class TelemetryApiModel(

    @e_2(name = "location")
    val location: LocationApiModel = LocationApiModel(),

    @e_2(name = "engineAssistanceLevel")
    val engineAssistanceLevel: QuariRiaLevelsApiModel? = null,

    @e_2(name = "lockStatus")
    val lockStatus: LockStatusApiModel? = LockStatusApiModel.UNKNOWN,

    @e_2(name = "batteryLevel")
    val batteryLevel: Int? = null,

    @e_2(name = "odometer")
    val odometer: Int? = null,

    @e_2(name = "lastConnectionTime")
    val lastConnectionTime: Date? = null,

    )
