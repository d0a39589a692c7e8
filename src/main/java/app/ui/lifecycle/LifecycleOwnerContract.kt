package app.ui.lifecycle

import kotlinx.coroutines.flow.StateFlow

interface LifecycleOwnerContract {
    /**
     * Declaration order does not follow callback order, since START comes after STOP.
     */
    enum class LifecycleState {
        EMPTY,
        CREATED,
        INITIALIZED,
        RESUME,
        PAUSE,
        STOP,
        START,
        DESTROYED
    }

    val state: StateFlow<LifecycleState>

    // Run and cleared when the view is destroyed.
    val destroyViewCallbacks: MutableList<() -> Unit>
}
