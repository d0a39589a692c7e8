/*
 * Availability as a sealed hierarchy whose only case is always available.
 */
package app.servicehours6

sealed class Availability {
    object AlwaysAvailable : Availability()
}
