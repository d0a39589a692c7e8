/*
 * Defines booking actions; Refresh is the only one and carries no data.
 */
package app.booking3

sealed class BookingAction {
    object Refresh : BookingAction()
}
