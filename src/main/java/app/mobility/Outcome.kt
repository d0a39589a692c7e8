/*
 * Closed set of four singleton result states: pending, succeeded, failed or cancelled.
 */
package app.mobility

sealed class Outcome {
    object Pending : Outcome()
    object Succeeded : Outcome()
    object Failed : Outcome()
    object Cancelled : Outcome()
}
