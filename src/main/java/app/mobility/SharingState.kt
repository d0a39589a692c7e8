/*
 * Sealed set of three singleton states, Initial, Foreground and Background, so a when expression
 * over it must cover all three.
 */
package app.mobility

sealed class SharingState {
    object Foreground : SharingState()
    object Initial : SharingState()
    object Background : SharingState()
}
