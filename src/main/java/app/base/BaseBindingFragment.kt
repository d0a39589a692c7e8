/*
 * Keeps a view binding for the life of a fragment's view. The binding is created in onCreateView,
 * exposed through binding and set to null after onDestroyView. onViewCreated runs prepareViews,
 * then initViews, then an optional callback. onResume calls onVisible after the superclass has
 * resumed.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import app.ui.lifecycle.LifecycleFragment

abstract class BaseBindingFragment<B : ViewBinding>(
    @LayoutRes contentLayoutId: Int,
) : LifecycleFragment(contentLayoutId) {

    /**
     * Visible inside the module and invoked once per created view, after initViews has finished.
     */
    internal var onViewCreatedCallback: (() -> Unit)? = null
    private var _binding: B? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * at those times.
     */
    val binding: B get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = createBinding(inflater, container)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onResume() {
        super.onResume()

        onVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        prepareViews()
        initViews(savedInstanceState)

        onViewCreatedCallback?.invoke()
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun initViews(savedInstanceState: Bundle?)

    open fun prepareViews() {
    }

    open fun onVisible() {
    }

    companion object
}
