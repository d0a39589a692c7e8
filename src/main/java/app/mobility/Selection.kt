package app.mobility

/**
 * Represents the selection state of an item.
 */
sealed interface Selection {

    /**
     * Represents the selection state of an item.
     */
    object Selected : Selection

    /**
     * Represents the selection state of an item.
     */
    object Unselected : Selection
}
