/*
 * Lists the steps of a re-authentication flow as events; only OnReAuthCodeUpdated carries data,
 * the new code string.
 */
package app.reauth

sealed interface ReAuthEvent {
    object Started : ReAuthEvent
    data class OnReAuthCodeUpdated(val code: String) : ReAuthEvent
    object Dismissed : ReAuthEvent
    object Cancelled : ReAuthEvent
    object Retry : ReAuthEvent
    object Submitted : ReAuthEvent
    object Completed : ReAuthEvent
    object Failed : ReAuthEvent
}
