package station.alternative

/**
 * Sealed: Instance, or IntendedUseUnavailable when the stored intended use could not be read.
 */
sealed interface NoOpMarker {
    object Instance : NoOpMarker
    object IntendedUseUnavailable : NoOpMarker
}
