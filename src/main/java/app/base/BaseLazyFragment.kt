/*
 * Defers data loading to onResume. A freshly created view marks a load as pending. onResume calls
 * loadData when a load is pending or when isLoaded reports true.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

abstract class BaseLazyFragment<B : ViewBinding>(@LayoutRes contentLayoutId: Int) :
    BaseBindingFragment<B>(contentLayoutId) {

    private var loaded: Boolean = false
    private var pendingLoad: Boolean = false

    open fun isLoaded(): Boolean = loaded

    abstract fun loadData()

    override fun onResume() {
        if (isLoaded() || pendingLoad) {
            loadData()
        }

        // The pending flag lasts one resume: a fresh view loads on its first resume, and later
        // resumes load only if isLoaded returns true.
        pendingLoad = false

        // prepareViews runs on every resume here, before super.onResume triggers onVisible.
        prepareViews()

        super.onResume()
    }

    /**
     * Replaces the parent's onViewCreated, so the parent's prepareViews call and its callback are
     * not run at this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            pendingLoad = true
        }

        initViews(savedInstanceState)
    }

    abstract override fun initViews(savedInstanceState: Bundle?)
}
