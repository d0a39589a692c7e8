/*
 * Abstract tutorial card that shows a title, a start button, a small link text and a list of tips.
 * The TutorialMessage comes from the "tutorial_message" argument and the theme from
 * ThemedFragment. onViewCreated wires the button to startProcess and the small text to gotoPage1,
 * fills the tips through FillViewWithTips, and relabels the button when the message has errors.
 * Subclasses provide the title and may override the small text, the button text and the end icon.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.databinding.IdcheckioSdkCardLivenessTipsBinding
import com.welnolin.idcheckio.sdk.service.view.TutorialMessage
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.welnolin.idcheckio.sdk.utils.extension.packedDrawable

/**
 * This class is an abstract tutorial card which displays tips list.
 */
abstract class TipsFragmentCard : ThemedFragment() {

    private var _binding: IdcheckioSdkCardLivenessTipsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    protected lateinit var tutorialMessage: TutorialMessage
    /**
     * Assigned from outside; while it is null, taps on the button and the small text do nothing.
     */
    var tutorialInteraction: TwoPagesTutorialInteractor? = null

    protected abstract fun getTitleStringId(): Int

    protected open fun getSmallBottomStringId() = R.string.axt_tips_show_tuto
    protected open fun getButtonStringId() = R.string.axt_document_capture_button_start
    protected open fun getButtonDrawableEndId() = R.drawable.idcheckio_sdk_icon_right_arrow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tutorialMessage =
            requireArguments().getSerializable("tutorial_message") as TutorialMessage
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = IdcheckioSdkCardLivenessTipsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners
        with(binding) {
            idcheckioSdkBtnCard.setOnClickListener {
                tutorialInteraction?.startProcess()
            }
            idcheckioSdkSmallText.setOnClickListener {
                tutorialInteraction?.gotoPage1()
            }
            idcheckioSdkTvCardTitle.setText(getTitleStringId())
            idcheckioSdkSmallText.setText(getSmallBottomStringId())
            with(idcheckioSdkBtnCard) {
                setText(getButtonStringId())
                // The drawable is placed in the end slot, after the text.
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, getButtonDrawableEndId(), 0)
                packedDrawable(2)
            }
        }

        // Card theme
        val textColor = ImageUtils.getContrastColor(theme.foregroundColor)
        // isLight is derived from the foreground color and selects the light or dark tip box
        // background in fillWithTips.
        val isLight = ImageUtils.isColorLight(theme.foregroundColor)

        // Tips
        val rightView: LinearLayout? = view.findViewById(R.id.idcheckio_sdk_tips_container_right)
        // The right container is looked up by id and is null when the inflated layout lacks it, so
        // all tips then go into the main container.
        val fillView = FillViewWithTips()
        fillView.fillWithTips(
            requireContext(),
            binding.idcheckioSdkTipsContainer,
            rightView,
            tutorialMessage.tips,
            isLight,
            textColor
        )

        // Runs after the button text is set above, so a message with errors replaces that label
        // with the reload text.
        fillView.setRestartTextIfErrorInTutorial(binding.idcheckioSdkBtnCard, tutorialMessage)
    }
}
