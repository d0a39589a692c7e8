/*
 * Lists the possible results of a booking step as a sealed set of data-free singleton objects, so
 * a when over Outcome can cover every case without an else branch.
 */
package app.booking.domain

sealed class Outcome {
    object NoPermissions : Outcome()
    object DoubleBooking : Outcome()
    object BetweenTrips : Outcome()

    object OutsideHours : Outcome()
    object StartDateTooFar : Outcome()
    object OverlappingBookings : Outcome()
    object BookingDetailsMissing : Outcome()

    object BookingDetailsInvalid : Outcome()
    object Unauthorized : Outcome()
    object ProfileUnverified : Outcome()

    object NightTime : Outcome()
    object BlockedUser : Outcome()
    object NotActive : Outcome()
    object RejectedUser : Outcome()

    object VehiclesAvailable : Outcome()
    object VehicleUnavailable : Outcome()
    object Handled : Outcome()

    object Ignored : Outcome()
}
