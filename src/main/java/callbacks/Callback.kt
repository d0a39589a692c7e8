package callbacks

/**
 * Told once the host's view is ready for its child screens.
 */
interface Callback {
    fun onViewReady()
}
