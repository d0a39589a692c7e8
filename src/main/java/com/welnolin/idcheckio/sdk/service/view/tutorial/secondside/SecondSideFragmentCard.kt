/*
 * Shows the first page of the second-side tutorial as a generic card. A caller calls
 * createFragment on a throwaway instance, which returns a fresh one with the upload flag, theme
 * and document presentation in its arguments and the manager in a plain field. onCreate reads the
 * flag and document back. onViewCreated then uses them to choose the image, animation, texts,
 * buttons and radio choices. The manager is not kept in the arguments, so after recreation it
 * stays null until the adapter reassigns it, and every callback calls it with ?. so a null manager
 * makes taps do nothing.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.secondside

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.CaptureMode
import com.welnolin.idcheckio.sdk.bean.DocumentPresentation
import com.welnolin.idcheckio.sdk.databinding.IdcheckioSdkCardGenericBinding
import com.welnolin.idcheckio.sdk.service.view.setGenericCardItems
import com.welnolin.idcheckio.sdk.service.view.setGenericCardSvgColor
import com.welnolin.idcheckio.sdk.service.view.setGenericRadioView
import com.welnolin.idcheckio.sdk.service.view.switchCardType
import com.welnolin.idcheckio.sdk.service.view.switchRadioState
import com.welnolin.idcheckio.sdk.service.view.customview.RadioType
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ThemedFragment
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.UploadTutorialManager
import com.welnolin.idcheckio.sdk.utils.extension.setHtmlText
import com.welnolin.idcheckio.sdk.utils.extension.setVisibility

internal class SecondSideFragmentCard : ThemedFragment() {

    /**
     * Set by createFragment and again by the adapter on each bind, and never restored from saved
     * state.
     */
    var tutorialInteraction: UploadTutorialManager? = null

    private var _binding: IdcheckioSdkCardGenericBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Set in onCreate, so onViewCreated can rely on it, but any read before onCreate throws.
     */
    private lateinit var doc: DocumentPresentation

    private var isUploadEnabled = false

    /**
     * Acts as a factory: the receiver is left untouched and the configured new instance is
     * returned. The theme goes under "theme" and this class reaches it through the inherited theme
     * property, not by reading that key.
     */
    fun createFragment(
        theme: CardTheme,
        isUploadEnabled: Boolean,
        tutorialManager: UploadTutorialManager,
        documentPresentation: DocumentPresentation
    ): SecondSideFragmentCard = SecondSideFragmentCard().also {
        it.arguments = Bundle().apply {
            putBoolean("is_upload_enabled", isUploadEnabled)
            putSerializable("theme", theme)
            putSerializable("document_presentation", documentPresentation)
        }
        it.tutorialInteraction = tutorialManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().apply {
            isUploadEnabled = getBoolean("is_upload_enabled")
            // If the key is missing or holds another type, the cast fails and onCreate throws.
            doc = getSerializable("document_presentation") as DocumentPresentation
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = IdcheckioSdkCardGenericBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: UPLOAD mode with the flag false gives the upload drawable, a non-upload mode
        // with the flag true also gives the upload drawable, and only when both are false is the
        // camera drawable used.
        val isFileUploadMode = doc.captureMode == CaptureMode.UPLOAD
        val cardImage = if (isFileUploadMode || isUploadEnabled) {
            doc.uploadDrawableId
        } else {
            doc.cameraDrawableId
        }
        val wordings = theme.wordings
        // A "label" wording from the theme wins over the document type's string resource, and the
        // chosen label is lowercased before it is put into the title.
        val labelKey = wordings?.get("label") ?: requireContext().getString(doc.documentType)

        // Animation plays only when upload is neither the capture mode nor an offered option. In
        // that case the card is switched to its animated type and the SVG tint below is skipped.
        val shouldPlayLottie = doc.isLottie && !isFileUploadMode && !isUploadEnabled

        if (shouldPlayLottie) switchCardType(
            view,
            true
        )

        // Chosen from the capture mode alone: with the upload flag true but a camera mode, the
        // primary button still starts the process.
        val primaryAction: () -> Unit = if (doc.captureMode == CaptureMode.UPLOAD) {
            { tutorialInteraction?.useUpload() }
        } else {
            { tutorialInteraction?.startProcess() }
        }
        // The left button, labelled with the "more tips" string, moves the tutorial to page 2.
        setGenericCardItems(
            view,
            cardImage,
            doc.titleId,
            doc.contentTextId,
            doc.buttonTextId,
            doc.buttonDrawableId,
            R.string.axt_tips_more,
            primaryAction,
            onLeftButtonClicked = { tutorialInteraction?.gotoPage2() }
        )

        if (!shouldPlayLottie) setGenericCardSvgColor(view, cardImage, theme.primaryColor)

        binding.idcheckioSdkTvCardTitle.apply {
            setHtmlText(
                doc.titleId,
                labelKey.lowercase()
            )
        }
        binding.idcheckioSdkTvCardContent.apply {
            setVisibility(
                doc.isContentVisible
            )
        }

        // Radio choices appear only when upload is offered as an option and the document is not
        // already upload-only. Both radios are set up, then switchRadioState is applied with
        // UPLOAD_FILE.
        if (isUploadEnabled && !isFileUploadMode) {
            setGenericRadioView(
                view,
                RadioType.CAMERA_CAPTURE,
                doc,
                tutorialInteraction,
                theme.primaryColor,
                theme.foregroundColor
            )
            setGenericRadioView(
                view,
                RadioType.UPLOAD_FILE,
                doc,
                tutorialInteraction,
                theme.primaryColor,
                theme.foregroundColor
            )
            switchRadioState(
                view,
                RadioType.UPLOAD_FILE,
                doc,
                tutorialInteraction,
                theme.primaryColor
            )
        }
        binding.idcheckioSdkSmallText.apply {
            setVisibility(
                doc.isTutorialButtonVisible, true
            )
        }
    }
}
