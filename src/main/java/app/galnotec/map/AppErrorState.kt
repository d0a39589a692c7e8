package app.galnotec.map

/**
 * Has one case, so every AppErrorState is MapDragged: the user moved the map by a gesture.
 */
sealed class AppErrorState {
    object MapDragged : AppErrorState()
}
