/*
 * Lists the edit-booking view model's one-off effects as a closed set, so a when over them can be
 * exhaustive without an else. The objects carry no data; the data classes carry the values the
 * view needs and compare by value.
 */
package editbooking

/**
 * One-off effects of the edit-booking view model: pickers to open with their bounds, lists to
 * choose from, the result of the submit and its errors.
 */
sealed interface EditBookingEffect {
    data class SetSubmitState(val value: Boolean) : EditBookingEffect
    /**
     * The three Longs are passed as given; nothing here checks that selectedTime lies between
     * startTime and endTime.
     */
    data class StartTimeRange(val selectedTime: Long, val startTime: Long, val endTime: Long) : EditBookingEffect
    /**
     * hour and minute arrive unchanged; no range is enforced here.
     */
    data class StartTime(val hour: Int, val minute: Int) : EditBookingEffect
    data class EndTimeRange(val selectedTime: Long, val startTime: Long, val endTime: Long) : EditBookingEffect
    data class EndTime(val hour: Int, val minute: Int) : EditBookingEffect
    data class StationsUpdated(val stations: Map<String, String>) : EditBookingEffect
    data class WeldeNiaUpdated(val weldeNia: Map<String, String>) : EditBookingEffect
    object Dismiss : EditBookingEffect
    object SubmitSuccess : EditBookingEffect
    object ShowNotFoundError : EditBookingEffect
    object ShowConflictError : EditBookingEffect
    object ShowUnavailableError : EditBookingEffect
    object ShowForbiddenError : EditBookingEffect
    object ShowDurationTooLongError : EditBookingEffect
    object ShowEndTooLateError : EditBookingEffect
    object ShowStartInPastError : EditBookingEffect
    object ShowStartAfterEndError : EditBookingEffect
    /**
     * The only error with a payload; the minutes arrive already as a String.
     */
    data class ShowStartTooSoonError(val minutes: String) : EditBookingEffect
}
