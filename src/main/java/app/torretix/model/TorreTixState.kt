package app.torretix.model

/**
 * Initial until submitted; there is no loading or error state.
 */
internal sealed class TorreTixState {
    object Initial : TorreTixState()
    object Submitted: TorreTixState()
}
