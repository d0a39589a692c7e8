/*
 * Saves and restores the current trip's booking event through MainStateTripStorage. Activated and
 * paused events are written with a type tag, and reading uses that tag to rebuild the matching
 * event class. The vehicle type is stored as its enum name and rebuilt from that name.
 */
package app.mapping

import app.mobility.BookingEvent
import app.mobility.VehicleType
import seat.code.galnotec.storage.model.MainStateTripStorage

/**
 * The stored type picks the event class. A stored vehicleType that names no VehicleType constant
 * makes valueOf throw IllegalArgumentException, while a null vehicleType stays null.
 */
fun MainStateTripStorage.toTripState(): BookingEvent = when (type) {
    MainStateTripStorage.Type.ACTIVATED -> BookingEvent.TripActivated(
        bookingId = bookingId,
        vehicleId = vehicleId,
        vehicleGroupId = vehicleGroupId,
        vehicleType = vehicleType?.let(VehicleType::valueOf),
        bookingActivationTime = bookingActivationTime,
        bookingReferenceId = bookingReferenceId,
        vehicleLat = vehicleLat,
        vehicleLon = vehicleLon,
        expectedPickUpArrivalTime = expectedPickUpArrivalTime,
        tcuProvider = tcuProvider
    )

    MainStateTripStorage.Type.PAUSED -> BookingEvent.TripPaused(
        bookingId = bookingId,
        vehicleId = vehicleId,
        vehicleGroupId = vehicleGroupId,
        vehicleType = vehicleType?.let(VehicleType::valueOf),
        bookingActivationTime = bookingActivationTime,
        bookingReferenceId = bookingReferenceId,
        expectedPickUpArrivalTime = expectedPickUpArrivalTime,
        tcuProvider = tcuProvider
    )
}

/**
 * Writes the enum name, the same string toTripState later passes to VehicleType.valueOf, so
 * renaming a constant breaks reading of trips saved before the rename.
 */
fun BookingEvent.TripActivated.toActivatedStorage() = MainStateTripStorage(
    type = MainStateTripStorage.Type.ACTIVATED,
    bookingId = bookingId,
    vehicleId = vehicleId,
    vehicleGroupId = vehicleGroupId,
    vehicleType = vehicleType?.name,
    tcuProvider = tcuProvider,
    bookingActivationTime = bookingActivationTime,
    bookingReferenceId = bookingReferenceId,
    expectedPickUpArrivalTime = expectedPickUpArrivalTime,
    vehicleLat = vehicleLat,
    vehicleLon = vehicleLon,
)

// Paused trips keep the storage defaults for the vehicle position
fun BookingEvent.TripPaused.toPausedStorage() = MainStateTripStorage(
    type = MainStateTripStorage.Type.PAUSED,
    bookingId = bookingId,
    vehicleId = vehicleId,
    vehicleGroupId = vehicleGroupId,
    vehicleType = vehicleType?.name,
    tcuProvider = tcuProvider,
    bookingActivationTime = bookingActivationTime,
    bookingReferenceId = bookingReferenceId,
    expectedPickUpArrivalTime = expectedPickUpArrivalTime,
)
