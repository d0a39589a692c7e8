/*
 * First bioliveness tutorial page: a steps tutorial with the bioliveness title, whose steps come
 * from the TutorialMessage stored in the arguments. In onCreate it reads those steps and raises
 * NB_STEPS_EXPECTED with their count through the global message handler.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.bioliveness

import android.os.Bundle
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.service.view.TutorialMessage
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TwoPagesTutorialInteractor
import com.welnolin.idcheckio.sdk.service.view.tutorial.steps.StepsTutorialFragment

class BioLivenessPage1FragmentCard : StepsTutorialFragment() {

    override fun getTitleStringId(): Int {
        return R.string.axt_tutorial_bioliveness_title
    }

    /**
     * This is called on a throwaway instance; the configured fragment is the new instance that
     * apply returns.
     */
    fun createFragment(
        theme: CardTheme,
        tutorialMessage: TutorialMessage,
        tutorialInteractor: TwoPagesTutorialInteractor
    ): BioLivenessPage1FragmentCard = BioLivenessPage1FragmentCard().apply {
        arguments = Bundle().apply {
            putSerializable("theme", theme)
            // The message is serialized into the arguments so its steps survive recreation.
            putSerializable("tutorial_message", tutorialMessage)
        }
        // The interactor is set on the instance, not in arguments; the adapter restores it on bind.
        tutorialInteraction = tutorialInteractor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This needs arguments built by createFragment. Without them, requireArguments throws, and
        // if the key is missing the cast fails.
        stepsList = (requireArguments().getSerializable("tutorial_message") as TutorialMessage).steps
        // This runs on every onCreate, recreation included, so a message with 3 steps raises
        // NB_STEPS_EXPECTED with 3 each time.
        Idcheckio.msgHandler.raiseMsg(EnumMsg.NB_STEPS_EXPECTED, stepsList.size)
    }
}
