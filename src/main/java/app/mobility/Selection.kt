package app.mobility

/**
 * Whether the app must be updated before it can be used.
 */
sealed interface Selection {

    /**
     * No update is required.
     */
    object NoUpdate : Selection

    /**
     * An update is required before the app can be used.
     */
    object Mandatory : Selection
}
