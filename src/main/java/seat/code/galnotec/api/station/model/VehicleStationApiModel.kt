package seat.code.galnotec.api.station.model

import com.squareup.moshi.Json as e_2

/** Base API model of stations that hold vehicles, with their occupancy and capacity */
abstract class VehicleStationApiModel(
    @e_2(name = "occupancy")
    val occupancy: Int = 0,
    @e_2(name = "capacity")
    val capacity: Int = 0
): StationApiModel()
