/*
 * Converts booking events and booking records into map coordinates, each function copying one
 * latitude and longitude pair unchanged into the LatLng type from app.map4.
 */
package beldelin.map.presentation

import app.booking23.BookingWithStation
import app.booking23.BookingWithVehicle
import app.map4.LatLng2 as LatLng
import app.mobility.BookingEvent

internal fun BookingEvent.MobilityOptionsDetail.toMapMarker(): LatLng {
    return LatLng(
        latitude = latitude,
        longitude = longitude
    )
}

internal fun BookingEvent.StationOptionsDetail.toMapMarkerFromHub(): LatLng {
    return LatLng(
        latitude = latitude,
        longitude = longitude
    )
}

/**
 * Reads the stationLatitude and stationLongitude fields, so the marker is placed at the booking's
 * station.
 */
internal fun BookingWithStation.toMapMarkerFromStation(): LatLng {
    return LatLng(
        latitude = stationLatitude,
        longitude = stationLongitude
    )
}

internal fun BookingWithVehicle.toMapMarkerFromPoint(): LatLng {
    return LatLng(
        latitude = latitude,
        longitude = longitude
    )
}
