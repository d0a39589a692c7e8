/*
 * Turns booking API models into BookingWithStation and BookingWithVehicle values. mapStation takes
 * the booking's station from getStation and dispatches on its concrete type. Vehicle stations keep
 * their capacity and occupancy, while stop stations get 0 for both. A missing latitude or
 * longitude becomes 0.0 in either case.
 */
package app.mapper3

import app.booking23.BookingWithStation
import app.booking23.BookingWithVehicle
import seat.code.emobility.api.booking.model.BookingApiModel
import seat.code.emobility.api.booking.model.BookingWithVehicleApiModel
import seat.code.emobility.api.booking.model.getStation
import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.station.model.StopStationApiModel
import seat.code.galnotec.api.station.model.VehicleStationApiModel
import seat.code.galnotec.api.vehicle.model.latitude
import seat.code.galnotec.api.vehicle.model.longitude

/**
 * Any other station type reaches error and throws IllegalStateException. A null station fails both
 * is checks, so it ends there too.
 */
fun BookingApiModel.mapStation(): BookingWithStation =
    when (val bookingStation = getStation()) {
        is VehicleStationApiModel ->
            bookingStation.mapVehicleStation()
        is StopStationApiModel ->
            bookingStation.mapStopStation()
        else -> error("Station type not supported")
    }

/**
 * Stop stations carry no capacity or occupancy here, so both are set to 0. A null coordinate
 * becomes 0.0, which yields the point 0,0 instead of a failure.
 */
fun StopStationApiModel.mapStopStation(): BookingWithStation =
    BookingWithStation(
        stationType = StationApiModel.Companion.getStationType(type),
        stationId = id,
        stationLatitude = latitude ?: 0.0,
        stationLongitude = longitude ?: 0.0,
        stationCapacity = 0,
        stationOccupancy = 0
    )

fun VehicleStationApiModel.mapVehicleStation(): BookingWithStation =
    BookingWithStation(
        stationType = StationApiModel.Companion.getStationType(type),
        stationId = id,
        stationLatitude = latitude ?: 0.0,
        stationLongitude = longitude ?: 0.0,
        stationCapacity = capacity,
        stationOccupancy = occupancy
    )

/**
 * The id comes from the booking, while vehicleId and the position come from its nested vehicle,
 * through the latitude and longitude extensions.
 */
fun BookingWithVehicleApiModel.mapBookingVehicle(): BookingWithVehicle =
    BookingWithVehicle(
        id = id,
        vehicleId = vehicle.id,
        latitude = vehicle.latitude,
        longitude = vehicle.longitude
    )
