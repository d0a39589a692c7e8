package app.galnotec.map

/**
 * Has one case, so every AppErrorState is Unexpected.
 */
sealed class AppErrorState {
    object Unexpected : AppErrorState()
}
