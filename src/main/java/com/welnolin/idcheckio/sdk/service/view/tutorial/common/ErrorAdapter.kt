package com.welnolin.idcheckio.sdk.service.view.tutorial.common

import androidx.fragment.app.Fragment
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme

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
     * Only position 0 is valid, matching the single page counted by Base1PageAdapter; any other
     * position throws IllegalArgumentException.
     */
    override fun createFragment(position: Int): ErrorFragment {
        return when (position) {
            Page.FIRST.index -> ErrorFragment(successOrFailure, dataToDisplay, cardTheme)
            else -> throw IllegalArgumentException("Position $position not managed.")
        }
    }
}
