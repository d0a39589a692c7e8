package com.welnolin.idcheckio.sdk.service.view.tutorial.common

import androidx.viewpager2.widget.ViewPager2
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.service.view.TutorialMessage

/**
 * The manager that processes users' actions when tutorials have two pages.
 */
internal class TwoPagesTutorialManager(
    private val viewPager: ViewPager2,
    private val successOrFailure: SuccessOrFailure,
) : TwoPagesTutorialInteractor {

    /**
     * Returns a Base2PagesAdapter page index: 1 when the message contains errors, else 0.
     */
    fun getStartPage(tutorialMessage: TutorialMessage): Int {
        // Decide which page to display according to the errors of the tutorial message
        return if (tutorialMessage.containErrors()) {
            Base2PagesAdapter.Page.SECOND.index
        } else {
            Base2PagesAdapter.Page.FIRST.index
        }
    }

    override fun startProcess() {
        successOrFailure.onSuccess()
    }

    /**
     * Cancelling reports failure to the step callback.
     */
    override fun cancelProcess() {
        successOrFailure.onFailure()
    }

    override fun gotoPage1() {
        // Switches pages with a smooth scroll animation.
        viewPager.setCurrentItem(Base2PagesAdapter.Page.FIRST.index, true)
    }

    override fun gotoPage2() {
        viewPager.setCurrentItem(Base2PagesAdapter.Page.SECOND.index, true)
    }
}
