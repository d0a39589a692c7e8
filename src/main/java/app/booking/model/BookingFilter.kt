/*
 * A closed set of two singleton filter values, Upcoming and Past.
 */
package app.booking.model

sealed interface BookingFilter {
    object Upcoming : BookingFilter
    object Past : BookingFilter
}
