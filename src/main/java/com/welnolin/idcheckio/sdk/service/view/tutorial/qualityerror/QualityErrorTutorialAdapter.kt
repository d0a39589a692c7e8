/*
 * Supplies the two pages of the quality-error tutorial to a pager built on Base2PagesAdapter. The
 * first page gets the theme, retry type, manager and optional retry image, and the second page
 * gets the theme, tutorial message, retry type and manager. After every bind, the adapter finds
 * the fragment attached under the holder's item id and gives it this adapter's manager. A fragment
 * that the fragment manager brought back, rather than one built here, then calls into the current
 * flow.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.qualityerror

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentViewHolder

import com.welnolin.idcheckio.sdk.bean.ui.RetryType
import com.welnolin.idcheckio.sdk.service.view.TutorialMessage
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.Base2PagesAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ThemedFragment
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TwoPagesTutorialManager
import com.welnolin.idcheckio.sdk.utils.FragmentUtils

internal class QualityErrorTutorialAdapter(
    fragment: Fragment,
    private val tutorialInteraction: TwoPagesTutorialManager,
    private val tutorialMessage: TutorialMessage,
    private val cardTheme: CardTheme,
    private val retryType: RetryType,
    private val imageForRetry: String?
) : Base2PagesAdapter(fragment) {

    /**
     * Only the two page indices are handled and any other position throws
     * IllegalArgumentException, so the pager's item count must stay within these two pages.
     */
    override fun createFragment(position: Int): ThemedFragment = when (position) {
        Page.FIRST.index -> QualityErrorPage1FragmentCard().createFragment(
            cardTheme,
            retryType,
            tutorialInteraction,
            imageForRetry
        )
        Page.SECOND.index -> QualityErrorPage2FragmentCard().createFragment(
            cardTheme,
            tutorialMessage,
            retryType,
            tutorialInteraction
        )
        else ->
            throw IllegalArgumentException("Position $position not managed.")
    }

    /**
     * The base bind runs first, then the lookup by holder.itemId. If no fragment is found, or it
     * is neither page type, the when falls through and nothing changes.
     */
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // we update the instance of the objects with the references that they currently have
        val fragment = FragmentUtils.getFragmentByTag(holder.itemId, fragmentManager)
        when (fragment) {
            is QualityErrorPage1FragmentCard -> fragment.tutorialInteraction =
                tutorialInteraction
            is QualityErrorPage2FragmentCard -> fragment.tutorialInteraction = tutorialInteraction
        }
    }
}
