/*
 * Represents TorreTix state as one of two singleton states, Initial or Submitted.
 */
package app.torretix.model

sealed class TorreTixState {
    object Initial : TorreTixState()
    object Submitted: TorreTixState()
}
