/*
 * Page adapter for a one-page ViewPager2 that holds a single FalconRetryFragmentCard. It creates
 * the card only at the first page index and throws for any other position. After each bind it
 * looks the card up by the holder's item id and puts the callback back on it, because the card
 * does not keep its callback across recreation.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.falconretry

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentViewHolder

import com.welnolin.idcheckio.sdk.bean.ui.FalconRetryType
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.Base1PageAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.OnePageTutorialInteractor
import com.welnolin.idcheckio.sdk.utils.FragmentUtils

class FalconRetryTutorialAdapter(
    fragment: Fragment,
    private val callback: OnePageTutorialInteractor,
    private val cardTheme: CardTheme,
    private val retryType: FalconRetryType
) : Base1PageAdapter(fragment) {

    override fun createFragment(position: Int): FalconRetryFragmentCard = when (position) {
        // Any position other than the first page index is rejected with IllegalArgumentException.
        Base1PageAdapter.Page.FIRST.index -> FalconRetryFragmentCard().createFragment(cardTheme, retryType, callback)
        else -> throw IllegalArgumentException("Position $position not managed.")
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // Re-attach the callback to a card restored by the fragment manager
        FragmentUtils.getFragmentByTag(holder.itemId, fragmentManager)?.let {
            // Fragments of any other type found under that tag are left untouched.
            when (it) {
                is FalconRetryFragmentCard -> {
                    it.callback = callback
                }
            }
        }
    }
}
