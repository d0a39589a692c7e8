/*
 * Feeds a single ErrorFragment to a ViewPager2 through Base1PageAdapter. The fragment is built
 * from the callback, display data and theme. Each bind finds the fragment by the holder's item id
 * in the child fragment manager and hands it the callback again.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.common

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentViewHolder
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.utils.FragmentUtils

/**
 * The [androidx.viewpager2.adapter.FragmentStateAdapter] that creates the [ErrorFragment].
 */
internal class ErrorAdapter(
    fragment: Fragment,
    private val successOrFailure: SuccessOrFailure,
    private val dataToDisplay: ErrorFragment.DataToDisplay,
    private val cardTheme: CardTheme,
) : Base1PageAdapter(fragment) {

    /**
     * Only position 0 exists because the item count is 1; any other position throws.
     */
    override fun createFragment(position: Int): ErrorFragment {
        return when (position) {
            Page.FIRST.index -> ErrorFragment().createFragment(successOrFailure, dataToDisplay, cardTheme)
            else -> throw IllegalArgumentException("Position $position not managed.")
        }
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // A fragment restored by the FragmentManager comes back without its callback; it is
        // reattached here.
        val errorFragment = FragmentUtils.getFragmentByTag(holder.itemId, fragmentManager)
        // The lookup may return null or another fragment type; only an ErrorFragment gets the
        // callback.
        if (errorFragment is ErrorFragment) {
            errorFragment.successOrFailure = successOrFailure
        }
    }
}
