package editbooking

/**
 * What the edit-booking form asks of its view model. The start events edit the reservation's end
 * and the end events its start, as the view model handles them.
 */
sealed interface EditBookingEvent {
    object Dismiss : EditBookingEvent
    object UpdateSubmitState : EditBookingEvent
    object EmitStations : EditBookingEvent
    object EmitWeldeNia : EditBookingEvent
    object EmitEndTimeRange : EditBookingEvent
    object EmitEndTime : EditBookingEvent
    object EmitStartTimeRange : EditBookingEvent
    object EmitStartTime : EditBookingEvent
    object SubmitForm : EditBookingEvent
    data class FetchBooking(val bookingId: String) : EditBookingEvent
    data class SelectStation(val stationId: String) : EditBookingEvent
    data class SelectVehicleGroup(val vehicleGroupId: String) : EditBookingEvent
    data class EndDateSelected(val millis: Long) : EditBookingEvent
    data class StartDateSelected(val millis: Long) : EditBookingEvent
    data class SetEndTime(val hour: Int, val minute: Int) : EditBookingEvent
    data class SetStartTime(val hour: Int, val minute: Int) : EditBookingEvent
}
