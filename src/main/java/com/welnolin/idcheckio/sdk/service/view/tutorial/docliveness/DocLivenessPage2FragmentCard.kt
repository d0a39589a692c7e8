/*
 * Second page of the doc liveness tutorial, a tips card. Its title switches to an error title when
 * the tutorial message reports errors, and its button shows the start capture label with a camera
 * icon. createFragment stores the theme and message in the arguments bundle so they survive
 * recreation, while the interactor is set as a plain field.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.docliveness

import android.os.Bundle

import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.service.view.TutorialMessage
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TipsFragmentCard
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TwoPagesTutorialInteractor

/**
 * Second tutorial page for liveness mecanism.
 */
class DocLivenessPage2FragmentCard : TipsFragmentCard() {

    override fun getTitleStringId(): Int {
        return if(tutorialMessage.containErrors()) {
            R.string.axt_tips_doc_liveness_error_title
        } else {
            R.string.axt_tips_document_title
        }
    }

    override fun getButtonStringId(): Int {
        return R.string.axt_document_capture_button_start
    }

    override fun getButtonDrawableEndId(): Int {
        return R.drawable.idcheckio_sdk_icon_camera
    }

    /* Create a TipsFragmentCard with all necessary info to manage the views contents. */
    fun createFragment(theme: CardTheme,
                       tutorialMessage: TutorialMessage,
                       tutorialInteractor: TwoPagesTutorialInteractor
    ): DocLivenessPage2FragmentCard {
        return (DocLivenessPage2FragmentCard()).apply {
            arguments = Bundle().apply {
                putSerializable("theme", theme)
                putSerializable("tutorial_message", tutorialMessage)
            }
            // This field is not in the bundle, so after recreation it stays unset until the
            // adapter assigns it again on bind.
            this.tutorialInteraction = tutorialInteractor
        }
    }
}
