/*
 * Converts station API models into domain stations and stops. toStationModel picks by the API
 * model's concrete subtype and builds either a VehicleStation or a StopStation. Any other subtype
 * is reported through ExceptionReporter and gives null, so callers can drop it. toStationList
 * wraps a list of converted stations, and toStationListItem reduces a StopStation to a Stop
 * holding only its id and name.
 */
package seat.code.galnotec.stationslist.data.mapper

import app.error2.ExceptionReporter
import app.mapping.toVehicleType
import app.mobility.Stop
import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.station.model.StopStationApiModel
import seat.code.galnotec.api.station.model.VehicleStationApiModel
import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel
import app.stations.Station
import app.stations.StopStation
import app.stations.WeldeNia
import app.stations.VehicleStation

fun StopStation.toStationListItem(): Stop {
    return Stop(
        id = id,
        name = name
    )
}

/**
 * The weldeNia parameter is the lookup table of known vehicle groups. A missing location becomes
 * the coordinates 0.0, 0.0.
 */
fun StationApiModel.toStationModel(weldeNia: List<VehicleGroupApiModel>): Station? {
    return when (this) {
        is VehicleStationApiModel -> {
            VehicleStation(
                stationType = StationApiModel.getStationType(type).toVehicleType(),
                id = id,
                name = name,
                lat = location?.latitude ?: 0.0,
                lon = location?.longitude ?: 0.0,
                // Resolves the station's group ids to the names of the known vehicle groups
                weldeNia = if (weldeNia.isNotEmpty()) {
                    // Group ids with no match in the table are dropped, and a null list becomes
                    // empty. For example, ids [a, c] against groups {a: "Bikes", b: "Cars"} give
                    // ["Bikes"].
                    this.weldeNia
                        ?.mapNotNull { vehicleGroup ->
                            weldeNia.find { it.id == vehicleGroup.id }?.name
                        }
                        .orEmpty()
                } else {
                    emptyList()
                }
            )
        }

        is StopStationApiModel -> {
            StopStation(
                id = id,
                name = name,
                lat = location?.latitude ?: 0.0,
                lon = location?.longitude ?: 0.0
            )
        }

        else -> {
            ExceptionReporter.getInstance().recordException(StationListMapperException.UnknownStationType)
            null
        }
    }
}

fun List<Station>.toStationList(): WeldeNia {
    return WeldeNia(this)
}
