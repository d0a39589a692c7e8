/*
 * Supplies a ViewPager2 with a single NFC activation page. On each bind it finds that page's
 * fragment by the holder's item id and sets the interactor on it again, because restored fragments
 * come back without it.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.activatenfc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.OnePageTutorialInteractor
import com.welnolin.idcheckio.sdk.utils.FragmentUtils

class ActivateNfcTutorialAdapter(
        fragment: Fragment,
        private val tutorialInteraction: OnePageTutorialInteractor,
        private val cardTheme: CardTheme
) : FragmentStateAdapter(fragment) {
    /**
     * This is the host's child manager, where FragmentStateAdapter adds its page fragments, so tag
     * lookups on bind search there.
     */
    private val fragmentManager: FragmentManager = fragment.childFragmentManager

    /**
     * COUNT carries index 1, so the pager has one page at position 0.
     */
    override fun getItemCount() = Page.COUNT.index

    override fun createFragment(position: Int) = when (position) {
        Page.FIRST.index -> {
            ActivateNfcFragmentCard().createFragment(cardTheme, tutorialInteraction)
        }
        else -> throw IllegalArgumentException("Position $position not managed.")
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // A fragment of any other type, or no fragment at all, falls through the when below
        // unchanged.
        val fragment = FragmentUtils.getFragmentByTag(holder.itemId, fragmentManager)
        when (fragment) {
            is ActivateNfcFragmentCard -> fragment.tutorialInteraction = tutorialInteraction
        }
    }

    /**
     * COUNT is not a page but the number of pages; FIRST is the only real position.
     */
    enum class Page(val index: Int) {
        FIRST(0),
        COUNT(1)
    }
}
