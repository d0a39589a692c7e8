/*
 * Adds vehicle-type checks to BookingEvent. Each public predicate compares the type returned by
 * the private vehicleTypeOf with one VehicleType constant. Events that carry no vehicle type yield
 * null, so every predicate returns false for them.
 */
package app.mobility

import app.mobility.BookingEvent.*

fun BookingEvent.isBicycle(): Boolean = vehicleTypeOf() == VehicleType.BICYCLE

fun BookingEvent.isCar(): Boolean = vehicleTypeOf() == VehicleType.CAR

fun BookingEvent.isTalnoTor(): Boolean = vehicleTypeOf() == VehicleType.TALNOTOR

fun BookingEvent.isMotorcycle(): Boolean = vehicleTypeOf() == VehicleType.MOTORCYCLE

private fun BookingEvent.vehicleTypeOf(): VehicleType? {
    // Used as an expression without an else branch, so the compiler rejects a new BookingEvent
    // subtype until a branch is added here.
    return when (this) {
        is StationOptionsDetail -> null
        is MobilityOptionsDetail -> vehicleType
        is PoiDetail -> null
        is RidePlanning -> null
        is PreparationStarted -> null
        is PreparationFinished -> vehicleType
        is ReservationReady -> vehicleType
        is TripActivated -> vehicleType
        is TripPaused -> vehicleType
        // Empty and Idle are matched by equality rather than is, because they are singleton
        // objects.
        Empty -> null
        Idle -> null
    }
}
