/*
 * Shows the second tutorial page with document tips, built on TipsFragmentCard. createFragment
 * packs the theme and tutorial message into the arguments and sets the interactor as a field. The
 * overrides supply the title, bottom text, button text and camera icon resources that the base
 * card displays.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.upload

import android.os.Bundle
import com.welnolin.idcheckio.sdk.ResourceIds
import com.welnolin.idcheckio.sdk.service.view.TutorialMessage
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TipsFragmentCard
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TwoPagesTutorialInteractor

internal class DocumentPresentationPage2Fragment : TipsFragmentCard() {

    /**
     * Returns a new instance. The interactor is not stored in the bundle, so it exists only on the
     * instance created here.
     */
    fun createFragment(
        theme: CardTheme,
        tutorialMessage: TutorialMessage,
        tutorialInteractor: TwoPagesTutorialInteractor
    ): DocumentPresentationPage2Fragment {
        val fragment = DocumentPresentationPage2Fragment()
        val bundle = Bundle()
        bundle.putSerializable("theme", theme)
        bundle.putSerializable("tutorial_message", tutorialMessage)
        fragment.arguments = bundle
        fragment.tutorialInteraction = tutorialInteractor
        return fragment
    }

    override fun getTitleStringId(): Int = ResourceIds.string.axt_tips_document_title
    override fun getSmallBottomStringId(): Int = ResourceIds.string.axt_tips_show_tuto
    override fun getButtonStringId(): Int = ResourceIds.string.axt_document_capture_button_start
    override fun getButtonDrawableEndId(): Int = ResourceIds.drawable.idcheckio_sdk_icon_camera

}
