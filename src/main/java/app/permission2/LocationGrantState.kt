/*
 * Result of a location permission check: fine granted, coarse granted or denied.
 */
package app.permission2

enum class LocationGrantState {
    FINE_GRANTED,
    COARSE_GRANTED,
    DENIED;
}
