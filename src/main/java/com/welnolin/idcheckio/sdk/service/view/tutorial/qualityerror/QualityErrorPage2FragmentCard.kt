/*
 * The second page of the quality-error tutorial, a tips card whose title, small bottom text,
 * button label and button icon are supplied by overriding the getters of TipsFragmentCard. The
 * label and title come from the RetryType, which is read from the arguments in onCreate. These
 * getters therefore work only after onCreate has run.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.qualityerror

import android.os.Bundle

import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.ui.RetryType
import com.welnolin.idcheckio.sdk.service.view.TutorialMessage
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TipsFragmentCard
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TwoPagesTutorialInteractor

class QualityErrorPage2FragmentCard : TipsFragmentCard() {

    /**
     * Reads the lateinit retryType, so calling it before onCreate throws.
     */
    override fun getTitleStringId(): Int = retryType.title
    override fun getSmallBottomStringId(): Int = R.string.axt_error_more
    override fun getButtonStringId(): Int = retryType.buttonId
    override fun getButtonDrawableEndId(): Int = R.drawable.idcheckio_sdk_icon_refresh

    private lateinit var retryType: RetryType

    /**
     * Returns a new card; tutorialInteraction is a field set on the new card, not an argument, so
     * it does not survive recreation.
     */
    fun createFragment(theme: CardTheme, tutorialMessage: TutorialMessage, retryType: RetryType, tutorialInteractor: TwoPagesTutorialInteractor) =
        QualityErrorPage2FragmentCard().apply {
            arguments = Bundle().apply {
                putSerializable("theme", theme)
                // "tutorial_message" is not read in this class; only "retry_type" is read back
                // here.
                putSerializable("tutorial_message", tutorialMessage)
                putSerializable("retry_type", retryType)
            }
            this.tutorialInteraction = tutorialInteractor
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retryType = requireArguments().getSerializable("retry_type") as RetryType
    }
}
