/*
 * Maps station and vehicle group API models to their domain types, and turns a VehicleType back
 * into the jsonType string the API uses for stations.
 */
package app.mapping5

import app.mapping.toVehicleType
import app.mobility.VehicleType
import booking7.Station
import booking7.VehicleGroup
import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel

internal fun StationApiModel.toStation() = Station(id, StationApiModel.getStationType(type).toVehicleType(), name)

internal fun VehicleGroupApiModel.toVehicleGroup() = VehicleGroup(id, name)

/**
 * For the four known types this is the inverse of the jsonType matching in the booking mapper's
 * toStationType; UNKNOWN has no station type to name.
 */
internal fun VehicleType.toJsonType(): String {
    return when (this) {
        VehicleType.BICYCLE -> StationApiModel.StationType.BICYCLE.jsonType
        VehicleType.CAR -> StationApiModel.StationType.CAR.jsonType
        VehicleType.MOTORCYCLE -> StationApiModel.StationType.MOTORCYCLE.jsonType
        VehicleType.TALNOTOR -> StationApiModel.StationType.TALNOTOR.jsonType
        VehicleType.UNKNOWN -> ""
    }
}
