/*
 * Supplies the single ViewPager2 page that hosts ExtractedDataFragmentCard. The callback is not
 * part of the fragment's arguments. It is therefore passed in when the fragment is created and
 * assigned again on every bind to the fragment the fragment manager holds for that holder.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.extractedData

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentViewHolder

import com.welnolin.idcheckio.sdk.bean.DataCardView
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.Base1PageAdapter
import com.welnolin.idcheckio.sdk.utils.FragmentUtils

internal class ExtractedDataTutorialAdapter(
    fragment: Fragment,
    private val successOrFailure: SuccessOrFailure,
    private val dataCardView: DataCardView,
    private val cardTheme: CardTheme
) : Base1PageAdapter(fragment) {

    /**
     * Only Page.FIRST.index is handled, and any other position throws.
     */
    override fun createFragment(position: Int): ExtractedDataFragmentCard = when (position) {
        Page.FIRST.index -> ExtractedDataFragmentCard().createFragment(cardTheme, dataCardView, successOrFailure)
        else -> throw IllegalArgumentException("Position $position not managed.")
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // Looks up the attached fragment by the holder's item id after super has bound it. That
        // fragment may not come from createFragment, and without this assignment its callback
        // would stay null.
        val extractedDataFragmentCard = FragmentUtils.getFragmentByTag(holder.itemId, fragmentManager)
        if (extractedDataFragmentCard is ExtractedDataFragmentCard) {
            extractedDataFragmentCard.successOrFailure = successOrFailure
        }
    }

}
