/*
 * Translates the station API's type enum into the app's StationType and into the VehicleType of
 * the vehicles it holds; both mappings pair constants by the same name, so CAR becomes CAR and
 * UNKNOWN stays UNKNOWN.
 */
package app.mapping

import app.mobility.StationType
import app.mobility.VehicleType
import seat.code.galnotec.api.station.model.StationApiModel

/**
 * There is no else branch, and a when used as an expression must cover every API constant, so
 * adding a new API station type stops compilation until it is mapped here.
 */
fun StationApiModel.StationType.toStationType(): StationType {
    return when (this) {
        StationApiModel.StationType.CAR -> StationType.CAR
        StationApiModel.StationType.MOTORCYCLE -> StationType.MOTORCYCLE
        StationApiModel.StationType.BICYCLE -> StationType.BICYCLE
        StationApiModel.StationType.TALNOTOR -> StationType.TALNOTOR
        StationApiModel.StationType.UNKNOWN -> StationType.UNKNOWN
    }
}

/**
 * The kind of vehicles a station of this API type holds.
 */
fun StationApiModel.StationType.toVehicleType(): VehicleType = when (this) {
    StationApiModel.StationType.CAR -> VehicleType.CAR
    StationApiModel.StationType.MOTORCYCLE -> VehicleType.MOTORCYCLE
    StationApiModel.StationType.BICYCLE -> VehicleType.BICYCLE
    StationApiModel.StationType.TALNOTOR -> VehicleType.TALNOTOR
    StationApiModel.StationType.UNKNOWN -> VehicleType.UNKNOWN
}
