/*
 * A bottom sheet dialog fragment that holds a view binding like the fragment bases and publishes
 * its lifecycle as a StateFlow of LifecycleOwnerContract states. Most overrides set the state
 * after calling the superclass. onDestroy sets DESTROYED before calling it. Destroy-view callbacks
 * registered through the contract run and are cleared while the binding is still set, and only
 * then is the view torn down.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.lifecycle.LifecycleOwnerContract
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class BaseBottomSheetFragment<B : ViewBinding> : BottomSheetDialogFragment(),
    LifecycleOwnerContract {

    private var onViewCreatedCallback: (() -> Unit)? = null
    private var _binding: B? = null

    private val mutableState = MutableStateFlow(LifecycleOwnerContract.LifecycleState.EMPTY)

    override val destroyViewCallbacks: MutableList<() -> Unit> = mutableListOf()

    val binding: B get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a fresh creation the state passes CREATED and then INITIALIZED at once; because
        // StateFlow keeps only the latest value, a collector may see only INITIALIZED.
        if (savedInstanceState == null) {
            mutableState.value = LifecycleOwnerContract.LifecycleState.CREATED
        }

        mutableState.value = LifecycleOwnerContract.LifecycleState.INITIALIZED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = createBinding(inflater, container)

        return binding.root
    }

    override fun onDestroy() {
        // Set before the superclass call, so collectors can see DESTROYED while the fragment's own
        // teardown is still running.
        mutableState.value = LifecycleOwnerContract.LifecycleState.DESTROYED

        super.onDestroy()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView and before the binding is cleared, so callbacks can
        // still read binding.
        destroyViewCallbacks.forEach { it.invoke() }
        // Clearing means each callback serves one view only; a recreated view needs its callbacks
        // registered again.
        destroyViewCallbacks.clear()

        super.onDestroyView()

        _binding = null
    }

    override fun onPause() {
        super.onPause()

        mutableState.value = LifecycleOwnerContract.LifecycleState.PAUSE
    }

    override fun onResume() {
        super.onResume()

        mutableState.value = LifecycleOwnerContract.LifecycleState.RESUME

        onResumed()
    }

    override fun onStart() {
        super.onStart()

        mutableState.value = LifecycleOwnerContract.LifecycleState.START
    }

    override fun onStop() {
        super.onStop()

        mutableState.value = LifecycleOwnerContract.LifecycleState.STOP
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        prepareViews()
        onPostViewCreated(savedInstanceState)

        onViewCreatedCallback?.invoke()
    }

    /**
     * Each read returns a read-only view of the same underlying flow.
     */
    override val state get() = mutableState.asStateFlow()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    open fun prepareViews() {
    }

    open fun onPostViewCreated(savedInstanceState: Bundle?) {
    }

    open fun onResumed() {
    }
}
