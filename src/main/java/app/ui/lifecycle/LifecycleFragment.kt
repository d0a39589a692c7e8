/*
 * Publishes a fragment's lifecycle as a StateFlow of LifecycleOwnerContract states, set from each
 * overridden callback, and runs registered cleanup lambdas when the view is torn down. Observers
 * read state, while owners append to destroyViewCallbacks.
 */
package app.ui.lifecycle

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class LifecycleFragment(
    layoutResource: Int
) : Fragment(layoutResource), LifecycleOwnerContract {

    private val mutableState: MutableStateFlow<LifecycleOwnerContract.LifecycleState> = MutableStateFlow(LifecycleOwnerContract.LifecycleState.EMPTY)
    override val state: StateFlow<LifecycleOwnerContract.LifecycleState>
        get() = mutableState.asStateFlow()
    override val destroyViewCallbacks: MutableList<() -> Unit> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // CREATED is set only on a fresh create, not when restoring from saved state. INITIALIZED
        // follows at once, and StateFlow keeps only its latest value, so collectors may never see
        // CREATED.
        if (savedInstanceState == null) {
            mutableState.value = LifecycleOwnerContract.LifecycleState.CREATED
        }
        mutableState.value = LifecycleOwnerContract.LifecycleState.INITIALIZED

    }

    override fun onDestroy() {
        mutableState.value = LifecycleOwnerContract.LifecycleState.DESTROYED
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Callbacks run in registration order, and the list is then emptied so callbacks added for
        // one view do not run again for the next.
        destroyViewCallbacks.forEach { callback -> callback.invoke() }
        destroyViewCallbacks.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        // Pause, stop and destroy states are published before super, while start and resume are
        // published after it.
        mutableState.value = LifecycleOwnerContract.LifecycleState.PAUSE
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mutableState.value = LifecycleOwnerContract.LifecycleState.RESUME
    }

    override fun onStart() {
        super.onStart()
        mutableState.value = LifecycleOwnerContract.LifecycleState.START
    }

    override fun onStop() {
        mutableState.value = LifecycleOwnerContract.LifecycleState.STOP
        super.onStop()
    }
}
