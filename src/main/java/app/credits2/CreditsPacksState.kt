package app.credits2

/**
 * Why no packs were loaded: a failed load leaves the packs screen idle.
 */
sealed interface CreditsPacksState {
    object Idle : CreditsPacksState
}
