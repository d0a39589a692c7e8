package app.selection

sealed interface ShowSearchPolicy {
    /**
     * Never shows the search field, however many items.
     */
    object ShowSearchNever : ShowSearchPolicy

    // The search field is shown once the list has at least this many items.
    data class ShowSearchAccordingToNumberOfItems(
        val numberOfItems: Int = 15
    ) : ShowSearchPolicy
}
