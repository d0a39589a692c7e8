/*
 * Tri-state availability: still loading, some available, or none available.
 */
package station.alternative

enum class AvailabilityState {
    LOADING,
    HAS_AVAILABILITY,
    HAS_NO_AVAILABILITY,
}
