/*
 * Supplies the two pages of the document presentation tutorial to a ViewPager2. createFragment
 * builds page 1 or page 2 from the values passed to the constructor, and both pages share one
 * UploadTutorialManager. onBindViewHolder then finds the bound page fragment by the holder's item
 * id and sets that manager again as its tutorialInteraction. A page fragment the fragment manager
 * holds without having gone through createFragment still gets the manager.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.upload

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentViewHolder

import com.welnolin.idcheckio.sdk.bean.DocumentPresentation
import com.welnolin.idcheckio.sdk.service.view.TutorialMessage
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.Base2PagesAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ThemedFragment
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.UploadTutorialManager
import com.welnolin.idcheckio.sdk.utils.FragmentUtils

class DocumentPresentationAdapter(
    fragment: Fragment,
    private val tutorialInteraction: UploadTutorialManager,
    private val isUploadEnabled: Boolean,
    private val cardTheme: CardTheme,
    private val documentPresentation: DocumentPresentation,
    private val tutorialMessage: TutorialMessage
) : Base2PagesAdapter(fragment) {
    /**
     * Page.FIRST and Page.SECOND are the only handled positions; any other position throws
     * IllegalArgumentException.
     */
    override fun createFragment(position: Int): ThemedFragment {
        return when (position) {
            Page.FIRST.index -> DocumentPresentationPage1Fragment().createFragment(
                theme = cardTheme,
                isUploadEnabled = isUploadEnabled,
                tutorialManager = tutorialInteraction,
                documentPresentation = documentPresentation
            )
            Page.SECOND.index -> DocumentPresentationPage2Fragment().createFragment(
                theme = cardTheme,
                tutorialMessage = tutorialMessage,
                tutorialInteractor = tutorialInteraction
            )
            else -> {
                // Unsupported position
                throw IllegalArgumentException("Position $position not managed.")
            }
        }
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base class binds first, so the fragment is looked up only after it has been
        // attached.
        super.onBindViewHolder(holder, position, payloads)

        // The lookup uses holder.itemId as the key under the adapter's fragment manager.
        val f = FragmentUtils.getFragmentByTag(holder.itemId, fragmentManager)
        // A null result or any other fragment type is left unchanged.
        when (f) {
            is DocumentPresentationPage1Fragment -> f.tutorialInteraction = tutorialInteraction
            is DocumentPresentationPage2Fragment -> f.tutorialInteraction = tutorialInteraction
        }
    }
}
