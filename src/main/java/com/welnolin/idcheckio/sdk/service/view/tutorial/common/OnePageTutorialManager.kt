package com.welnolin.idcheckio.sdk.service.view.tutorial.common

import androidx.viewpager2.widget.ViewPager2
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure

/**
 * The manager that processes users' actions when tutorials only have one page.
 */
class OnePageTutorialManager(
    private val viewPager: ViewPager2,
    private val successOrFailure: SuccessOrFailure,
) : OnePageTutorialInteractor {

    /**
     * Starting only reports success; the view pager is never used here.
     */
    override fun startProcess() {
        successOrFailure.onSuccess()
    }
}
