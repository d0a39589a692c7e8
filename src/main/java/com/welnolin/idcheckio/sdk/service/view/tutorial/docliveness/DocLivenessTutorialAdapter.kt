/*
 * Drives the two-page doc liveness tutorial. Page.FIRST.index yields the steps page and
 * Page.SECOND.index the tips page. Both pages are built from the same theme, message and
 * interactor, so navigation or cancel from either page reaches the same object. onBindViewHolder
 * assigns the interactor again to whichever page fragment is found for the holder, which covers
 * fragments the system restored without calling createFragment.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.docliveness

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentViewHolder

import com.welnolin.idcheckio.sdk.service.view.TutorialMessage
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.Base2PagesAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ThemedFragment
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TwoPagesTutorialInteractor
import com.welnolin.idcheckio.sdk.utils.FragmentUtils

/**
 * Custom adapter to display doc liveness tutorial.
 */
class DocLivenessTutorialAdapter(fragment: Fragment,
                                 private val tutorialInteraction: TwoPagesTutorialInteractor,
                                 private val tutorialMessage: TutorialMessage,
                                 private val cardTheme: CardTheme) :
    Base2PagesAdapter(fragment) {

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any> ) {
        super.onBindViewHolder(holder, position, payloads)
        // The lookup is keyed by holder.itemId; a fragment of any other type, or none at all,
        // falls through the when with no effect.
        val currentFragment = FragmentUtils.getFragmentByTag(holder.itemId, fragmentManager)
        when (currentFragment) {
            is DocLivenessPage1FragmentCard -> {
                currentFragment.tutorialInteraction = tutorialInteraction
            }
            is DocLivenessPage2FragmentCard -> {
                currentFragment.tutorialInteraction = tutorialInteraction
            }
        }
    }

    /* Create a ThemedFragment for each page of the tutorial. */
    override fun createFragment(position: Int): ThemedFragment {
        return when (position) {
            Page.FIRST.index -> {
                DocLivenessPage1FragmentCard().createFragment(cardTheme, tutorialMessage, tutorialInteraction)
            }
            Page.SECOND.index -> {
                DocLivenessPage2FragmentCard().createFragment(cardTheme, tutorialMessage, tutorialInteraction)
            }
            else -> {
                // Any position other than the two page indices throws.
                throw IllegalArgumentException("Position $position not managed.")
            }
        }
    }
}
