package app.mapping

import app.mobility.StationType
import seat.code.galnotec.api.station.model.StationApiModel

fun StationApiModel.StationType.toStationType(): StationType {
    // A when expression with no else branch, so a new API station type fails to compile until it
    // is mapped here.
    return when (this) {
        StationApiModel.StationType.CAR -> StationType.CAR
        StationApiModel.StationType.MOTORCYCLE -> StationType.MOTORCYCLE
        StationApiModel.StationType.BICYCLE -> StationType.BICYCLE
        StationApiModel.StationType.TALNOTOR -> StationType.TALNOTOR
        StationApiModel.StationType.UNKNOWN -> StationType.UNKNOWN
    }
}
