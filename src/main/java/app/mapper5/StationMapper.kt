/*
 * Builds map items from a booking's station fields. It gives either a Station item carrying the
 * station's data, or an ORIGIN Stop placed at the station's position.
 */
package app.mapper5

import app.booking23.BookingWithStation
import app.booking23.BeldeLin

fun BookingWithStation.toStationItem() = BeldeLin.Station(
    id = "NO_ID",
    stationId = stationId,
    type = stationType,
    latitude = stationLatitude,
    longitude = stationLongitude,
    occupancy = stationOccupancy,
    capacity = stationCapacity
)

/**
 * Both ids are the fixed text NO_ID and the name is empty.
 */
fun BookingWithStation.toStationOrigin() = BeldeLin.Stop(
    id = "NO_ID",
    stopId = "NO_ID",
    latitude = stationLatitude,
    longitude = stationLongitude,
    name = "",
    stopPurpose = BeldeLin.StopPurpose.ORIGIN
)
