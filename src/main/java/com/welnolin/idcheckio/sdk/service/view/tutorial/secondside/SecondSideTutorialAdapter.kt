/*
 * Supplies the two pages of the second-side tutorial to a pager built on Base2PagesAdapter. The
 * first page is SecondSideFragmentCard, which gets the theme, upload flag, manager and document
 * presentation. The second page is the upload tutorial's DocumentPresentationPage2Fragment, which
 * gets the theme, message and manager. After each bind, the attached fragment gets this adapter's
 * manager again.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.secondside

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentViewHolder

import com.welnolin.idcheckio.sdk.bean.DocumentPresentation
import com.welnolin.idcheckio.sdk.service.view.TutorialMessage
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.Base2PagesAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ThemedFragment
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.UploadTutorialManager
import com.welnolin.idcheckio.sdk.service.view.tutorial.upload.DocumentPresentationPage2Fragment
import com.welnolin.idcheckio.sdk.utils.FragmentUtils

internal class SecondSideTutorialAdapter(
    fragment: Fragment,
    private val tutorialInteraction: UploadTutorialManager,
    private val cardTheme: CardTheme,
    private val isUploadEnabled: Boolean,
    private val documentPresentation: DocumentPresentation,
    private val tutorialMessage: TutorialMessage
) : Base2PagesAdapter(fragment) {

    /**
     * Positions other than the two page indices throw IllegalArgumentException.
     */
    override fun createFragment(position: Int): ThemedFragment = when (position) {
        Page.FIRST.index -> SecondSideFragmentCard().createFragment(
            cardTheme,
            isUploadEnabled,
            tutorialInteraction,
            documentPresentation
        )
        // The second page receives neither the upload flag nor the document presentation.
        Page.SECOND.index -> DocumentPresentationPage2Fragment().createFragment(cardTheme, tutorialMessage, tutorialInteraction)
        else ->
            throw IllegalArgumentException("Position $position not managed.")
    }

    /**
     * SecondSideFragmentCard holds its manager only in a field, outside its arguments. This
     * reassignment is what gives a recreated card a manager again, and fragments of other types
     * are left as they are.
     */
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // we update the instance of the objects with the references that they currently have
        when (val fragment = FragmentUtils.getFragmentByTag(holder.itemId, fragmentManager)) {
            is SecondSideFragmentCard -> fragment.tutorialInteraction = tutorialInteraction
            is DocumentPresentationPage2Fragment -> fragment.tutorialInteraction = tutorialInteraction
        }
    }
}
