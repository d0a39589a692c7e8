package station.alternative

/**
 * Sealed with one object, so Instance is its only value.
 */
sealed interface NoOpMarker {
    object Instance : NoOpMarker
}
