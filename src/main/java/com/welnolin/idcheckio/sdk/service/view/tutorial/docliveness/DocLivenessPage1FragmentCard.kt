package com.welnolin.idcheckio.sdk.service.view.tutorial.docliveness

import android.os.Bundle

import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.service.view.TutorialMessage
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TwoPagesTutorialInteractor
import com.welnolin.idcheckio.sdk.service.view.tutorial.steps.StepsTutorialFragment

/**
 * Tutorial first page for liveness mechanism.
 */
class DocLivenessPage1FragmentCard : StepsTutorialFragment() {

    override fun getTitleStringId(): Int {
        return R.string.axt_tutorial_docliveness_title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stepsList = (requireArguments().getSerializable("tutorial_message") as TutorialMessage).steps
        // Reports how many steps this tutorial shows as soon as the page is created. The count
        // comes from stepsList, read above from the arguments that createFragment fills.
        Idcheckio.msgHandler.raiseMsg(EnumMsg.NB_STEPS_EXPECTED, stepsList.size)
    }

    fun createFragment(theme: CardTheme,
                       tutorialMessage: TutorialMessage,
                       tutorialInteractor: TwoPagesTutorialInteractor
    ): DocLivenessPage1FragmentCard {
        return (DocLivenessPage1FragmentCard()).apply {
            arguments = Bundle().apply {
                putSerializable("theme", theme)
                // The message is serialized into the arguments so its steps survive recreation.
                putSerializable("tutorial_message", tutorialMessage)
            }
            // The interactor is a plain field, set directly on the new instance; the adapter
            // re-assigns it on bind.
            this.tutorialInteraction = tutorialInteractor
        }
    }
}
