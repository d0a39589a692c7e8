/*
 * Holds a view binding for the lifetime of the fragment's view: onCreateView inflates it,
 * onViewCreated calls the listener and content hooks, and onDestroyView drops it.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingDialogFragment<B : ViewBinding>(
    @LayoutRes contentLayoutId: Int
) : DialogFragment(contentLayoutId) {
    private var binding: B? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since the backing field is null
     * then.
     */
    val getBinding: B get() = binding!!

    open fun setUpListeners() {}
    open fun setUpContent(savedInstanceState: Bundle?) {}

    override fun dismiss() = super.dismissAllowingStateLoss()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = createBinding(inflater, container)
        return this.getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the hooks, so a subclass may call setCancelable again in setUpContent to
        // override this default.
        this.setCancelable(false)

        this.setUpListeners()
        this.setUpContent(savedInstanceState)
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B
}
