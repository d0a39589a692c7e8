/*
 * Supplies the two bioliveness pages to a pager through Base2PagesAdapter. Position FIRST builds
 * page 1, SECOND builds page 2, and any other position throws. On each bind it finds the page
 * fragment by the holder's item id in the inherited fragmentManager and assigns the interactor
 * again, because it is not carried in the fragments' arguments and is missing after recreation.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.bioliveness

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentViewHolder
import com.welnolin.idcheckio.sdk.service.view.TutorialMessage
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.Base2PagesAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ThemedFragment
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TwoPagesTutorialInteractor
import com.welnolin.idcheckio.sdk.utils.FragmentUtils

class BioLivenessTutorialAdapter(
    fragment: Fragment,
    private val tutorialInteraction: TwoPagesTutorialInteractor,
    private val tutorialMessage: TutorialMessage,
    private val cardTheme: CardTheme
) : Base2PagesAdapter(fragment) {

    override fun createFragment(position: Int): ThemedFragment {
        return when (position) {
            Base2PagesAdapter.Page.FIRST.index -> {
                // Both pages store the same message: page 1 uses only its steps, page 2 the whole
                // message.
                BioLivenessPage1FragmentCard().createFragment(cardTheme,tutorialMessage, tutorialInteraction)
            }
            // Both pages get the same theme, message and interactor; only the card type differs.
            Base2PagesAdapter.Page.SECOND.index -> {
                BioLivenessPage2FragmentCard().createFragment(cardTheme,tutorialMessage, tutorialInteraction)
            }
            else -> throw IllegalArgumentException("Position $position not managed.")
        }
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // fragmentManager is inherited from Base2PagesAdapter, and this lookup finds the fragment
        // created for this holder's item id.
        val fragment = FragmentUtils.getFragmentByTag(holder.itemId, fragmentManager)
        // Each page type needs its own branch because the field is declared on each card class,
        // not on one shared type here. Other fragments, or a null result, are left alone.
        when (fragment) {
            is BioLivenessPage1FragmentCard -> {
                fragment.tutorialInteraction = tutorialInteraction
            }
            is BioLivenessPage2FragmentCard -> {
                fragment.tutorialInteraction = tutorialInteraction
            }
        }
    }
}
