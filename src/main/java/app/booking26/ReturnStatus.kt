/*
 * Closed set of three singleton return outcomes that `when` can match exhaustively.
 */
package app.booking26

sealed class ReturnStatus {
    object Accepted : ReturnStatus()
    object Rejected : ReturnStatus()
    object Cancelled : ReturnStatus()
}
