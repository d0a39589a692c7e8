package seat.code.galnotec.api.station.model

import com.squareup.moshi.Json

/** Base API model of stations that hold vehicles, with their occupancy and capacity */
abstract class VehicleStationApiModel(
    @Json(name = "occupancy")
    val occupancy: Int = 0,
    @Json(name = "capacity")
    val capacity: Int = 0
): StationApiModel()
