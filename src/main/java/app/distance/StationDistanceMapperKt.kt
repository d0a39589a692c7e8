/*
 * Converts the API station distance model into the domain AlternativeStation, copying id, name and
 * the distance value and mapping the unit one-to-one.
 */
package app.distance

import seat.code.galnotec.api.station.model.StationDistanceApiModel
import station.alternative.AlternativeStation

internal fun StationDistanceApiModel.DistanceUnit.toDomainUnit(): AlternativeStation.DistanceUnit {
    // The when is used as an expression with no else branch, so a new API unit fails to compile
    // until it is mapped here.
    return when(this) {
        StationDistanceApiModel.DistanceUnit.METERS -> AlternativeStation.DistanceUnit.METERS
        StationDistanceApiModel.DistanceUnit.KILOMETERS -> AlternativeStation.DistanceUnit.KILOMETERS
        StationDistanceApiModel.DistanceUnit.UNKNOWN -> AlternativeStation.DistanceUnit.UNKNOWN
    }
}

internal fun StationDistanceApiModel.toDomainDistance() : AlternativeStation {
    return AlternativeStation(
        id = id,
        name = name,
        distanceValue = distanceTo.value,
        distanceUnit = distanceTo.unit.toDomainUnit(),
    )
}
