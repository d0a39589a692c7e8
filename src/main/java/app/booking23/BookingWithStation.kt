/*
 * Immutable value holding a station's type, id and coordinates, plus its current occupancy against
 * its capacity.
 */
package app.booking23

import seat.code.galnotec.api.station.model.StationApiModel

data class BookingWithStation(
    val stationType: StationApiModel.StationType,
    val stationId: String,
    val stationLatitude: Double,
    val stationLongitude: Double,
    val stationOccupancy: Int,
    val stationCapacity: Int
)
