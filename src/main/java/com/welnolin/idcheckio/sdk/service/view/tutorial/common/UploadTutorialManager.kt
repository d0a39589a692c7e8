package com.welnolin.idcheckio.sdk.service.view.tutorial.common

import androidx.viewpager2.widget.ViewPager2

import com.welnolin.idcheckio.sdk.manager.steps.UploadCallback

/**
 * Shared logic for all upload tutorial screen.
 */
class UploadTutorialManager(
    private val viewPager: ViewPager2, /* Page of the tutorial */
    private val uploadCallback: UploadCallback /* Callback to signal whether an upload is desired or not */
) : TwoPagesTutorialInteractor {

    /* Request onUpload step execution. */
    fun useUpload() {
        uploadCallback.onUpload()
    }

    /* Request onCamera step execution. */
    fun useCamera() {
        uploadCallback.onCamera()
    }

    // region TwoPagesTutorialInteractor
    /* Switch to the first page of the tutorial. */
    override fun gotoPage1() {
        // The true flag makes the pager animate to the page instead of jumping there.
        viewPager.setCurrentItem(Base2PagesAdapter.Page.FIRST.index, true)
    }
    /* Switch to the second page of the tutorial. */
    override fun gotoPage2() {
        viewPager.setCurrentItem(Base2PagesAdapter.Page.SECOND.index, true)
    }

    /* Send failure response to caller. */
    override fun cancelProcess() {
        // Leaving the tutorial is reported to the caller as a failure, not as a neutral cancel.
        uploadCallback.onFailure()
    }

    /* Go to the camera capture process. */
    override fun startProcess() {
        // Starting the process always goes to the camera; upload is reached only through
        // useUpload.
        useCamera()
    }

    // endregion
}
