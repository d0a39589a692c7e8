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
        // Reports how many steps this tutorial shows as soon as the page is created. The count
        // comes from stepsList, which createFragment assigns.
        Idcheckio.msgHandler.raiseMsg(EnumMsg.NB_STEPS_EXPECTED, stepsList.size)
    }

    fun createFragment(theme: CardTheme,
                       tutorialMessage: TutorialMessage,
                       tutorialInteractor: TwoPagesTutorialInteractor
    ): DocLivenessPage1FragmentCard {
        return (DocLivenessPage1FragmentCard()).apply {
            arguments = Bundle().apply {
                putSerializable("theme", theme)
            }
            this.tutorialInteraction = tutorialInteractor
            // Only the theme goes into the arguments. The interactor and steps are plain fields,
            // set directly on the new instance.
            this.stepsList = tutorialMessage.steps
        }
    }
}
