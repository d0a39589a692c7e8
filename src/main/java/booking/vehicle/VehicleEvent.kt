package booking.vehicle

/**
 * Adding a subclass makes existing exhaustive when expressions fail to compile.
 */
sealed class VehicleEvent {

    // The only vehicle event; carries no data
    object Updated : VehicleEvent()
}
