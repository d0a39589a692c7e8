/*
 * Second bioliveness page: a tips card with the biometric tips title and a start button with a
 * camera icon at its end. Its factory stores the theme and message like page 1 does, and sets the
 * interactor on the instance.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.bioliveness

import android.os.Bundle
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.service.view.TutorialMessage
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TipsFragmentCard
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TwoPagesTutorialInteractor

class BioLivenessPage2FragmentCard : TipsFragmentCard() {

    override fun getTitleStringId(): Int {
        return R.string.axt_tips_biometric_title
    }

    override fun getButtonStringId(): Int {
        return R.string.axt_document_capture_button_start
    }

    override fun getButtonDrawableEndId(): Int {
        return R.drawable.idcheckio_sdk_icon_camera
    }

    /**
     * This is called on a throwaway instance; the returned fragment is a separate new one.
     */
    fun createFragment(
        theme: CardTheme,
        tutorialMessage: TutorialMessage,
        tutorialInteractor: TwoPagesTutorialInteractor,
    ): BioLivenessPage2FragmentCard = BioLivenessPage2FragmentCard().apply {
        arguments = Bundle().apply {
            putSerializable("theme", theme)
            // The key is the same one page 1 uses, so both pages read the same message.
            putSerializable("tutorial_message", tutorialMessage)
        }
        // This is lost on recreation; the adapter's onBindViewHolder sets it again.
        tutorialInteraction = tutorialInteractor
    }
}
