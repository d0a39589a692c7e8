package app.mobility

/**
 * It is sealed with three singleton states, so a when over it needs no else branch.
 */
sealed class SharingState {
    object Active : SharingState()
    object Pending : SharingState()
    object Inactive : SharingState()
}
