/*
 * A fragment base that inflates a layout through LifecycleFragment by resource id. onViewCreated
 * runs prepareViews, then initViews, then an optional callback. onResume forwards to onResumed
 * once the superclass has resumed.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import app.ui.lifecycle.LifecycleFragment

abstract class BaseLayoutFragment(
    @LayoutRes private var layoutResource: Int,
) : LifecycleFragment(layoutResource) {

    private var onViewCreatedCallback: (() -> Unit)? = null

    override fun onResume() {
        super.onResume()
        onResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        prepareViews()
        initViews(savedInstanceState)

        onViewCreatedCallback?.invoke()
    }

    abstract fun initViews(savedInstanceState: Bundle?)

    open fun prepareViews() {
    }

    open fun onResumed() {
    }
}
