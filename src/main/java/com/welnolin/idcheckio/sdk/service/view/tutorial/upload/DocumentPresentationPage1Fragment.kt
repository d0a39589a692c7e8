/*
 * Builds the first tutorial card shown before a document capture. onCreate reads the upload flag
 * and the document presentation from the arguments. onViewCreated then picks the picture, title,
 * content and buttons and fills the generic card layout through shared view helpers. The right
 * button either switches to upload or starts the process, and the left button moves to page 2, all
 * through the tutorial manager. In prompt mode it also draws both radio choices and selects one of
 * them.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welnolin.idcheckio.sdk.ResourceIds
import com.welnolin.idcheckio.sdk.bean.CaptureMode
import com.welnolin.idcheckio.sdk.bean.DocumentPresentation
import com.welnolin.idcheckio.sdk.databinding.IdcheckioSdkCardGenericBinding
import com.welnolin.idcheckio.sdk.service.view.customview.RadioType
import com.welnolin.idcheckio.sdk.service.view.setGenericCardItems
import com.welnolin.idcheckio.sdk.service.view.setGenericCardSvgColor
import com.welnolin.idcheckio.sdk.service.view.setGenericRadioView
import com.welnolin.idcheckio.sdk.service.view.switchCardType
import com.welnolin.idcheckio.sdk.service.view.switchRadioState
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ThemedFragment
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.UploadTutorialManager
import com.welnolin.idcheckio.sdk.utils.extension.setHtmlText
import com.welnolin.idcheckio.sdk.utils.extension.setTextOrOverride
import com.welnolin.idcheckio.sdk.utils.extension.setVisibility

internal class DocumentPresentationPage1Fragment : ThemedFragment() {

    /**
     * Read from the arguments in onCreate. When true, it selects the upload picture, turns the
     * Lottie card off, and in prompt mode starts with the upload radio selected.
     */
    private var isUploadEnabled: Boolean = false

    private var _binding: IdcheckioSdkCardGenericBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException through the !!.
     */
    private val binding get() = _binding!!
    private lateinit var doc: DocumentPresentation
    var tutorialInteraction: UploadTutorialManager? = null

    /**
     * Builds and returns a new instance rather than configuring this one. The bundle keys written
     * here must match those read in onCreate. The manager is set as a field, not put in the
     * bundle.
     */
    fun createFragment(
        theme: CardTheme,
        isUploadEnabled: Boolean,
        tutorialManager: UploadTutorialManager,
        documentPresentation: DocumentPresentation
    ): DocumentPresentationPage1Fragment {
        val fragment = DocumentPresentationPage1Fragment()
        val bundle = Bundle()
        bundle.putBoolean("is_upload_enabled", isUploadEnabled)
        bundle.putSerializable("theme", theme)
        bundle.putSerializable("document_presentation", documentPresentation)

        fragment.arguments = bundle
        fragment.tutorialInteraction = tutorialManager
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when no bundle was set, so the instance
        // needs the arguments that createFragment supplies.
        val args = requireArguments()
        this.isUploadEnabled = args.getBoolean("is_upload_enabled")
        @Suppress("DEPRECATION")
        this.doc = args.getSerializable("document_presentation") as DocumentPresentation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = IdcheckioSdkCardGenericBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // itself remains.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isUpload = doc.captureMode == CaptureMode.UPLOAD

        // Redefine pictures if necessary
        val drawableId =
            if (isUpload || isUploadEnabled) doc.uploadDrawableId else doc.cameraDrawableId

        // Document label: overridden wording if any, else the document type name.
        val typeDocOverriden = theme.wordings?.get("label") ?: requireContext().getString(doc.documentType)

        // The animated card is used only for camera capture. For example, isLottie true with
        // CaptureMode.UPLOAD, or with isUploadEnabled true, gives false, and the static picture
        // with a tinted SVG is used instead.
        val isCardLottie = doc.isLottie && !isUpload && !isUploadEnabled

        if (isCardLottie) {
            switchCardType(view, true)
        }

        // The choice depends only on the document's capture mode; isUploadEnabled does not affect
        // which action the right button runs.
        val clickButtonAction: () -> Unit =
            if (doc.captureMode == CaptureMode.UPLOAD) {
                { tutorialInteraction?.useUpload() }
            } else {
                { tutorialInteraction?.startProcess() }
            }

        setGenericCardItems(
            view,
            id = drawableId,
            titleTextId = doc.titleId,
            contentTextId = doc.contentTextId,
            buttonTextId = doc.buttonTextId,
            buttonImageId = doc.buttonDrawableId,
            leftButtonTextId = ResourceIds.string.axt_tips_more,
            onRightButtonClicked = clickButtonAction,
            onLeftButtonClicked = { tutorialInteraction?.gotoPage2() },
            isButtonOnEndSide = false)

        // Tinting applies only to the static picture; the Lottie view set by switchCardType is
        // left untouched.
        if (!isCardLottie) {
            setGenericCardSvgColor(view, drawableId, theme.primaryColor)
        }

        // The lowercased label is passed with the title resource. For example, an override of
        // "Passport" is passed as "passport".
        binding.idcheckioSdkTvCardTitle.setHtmlText(
            doc.titleId, typeDocOverriden.lowercase()
        )

        // Content
        binding.idcheckioSdkTvCardContent.setVisibility(doc.isContentVisible)
        binding.idcheckioSdkTvCardContent.setTextOrOverride("description", theme.wordings, doc.contentTextId)
        // Both radios are drawn first, then one is switched on: upload when isUploadEnabled is
        // true, camera otherwise.
        if (doc.captureMode == CaptureMode.PROMPT) {
            setGenericRadioView(view, RadioType.CAMERA_CAPTURE, doc, tutorialInteraction, theme.primaryColor, theme.foregroundColor)
            setGenericRadioView(view, RadioType.UPLOAD_FILE, doc, tutorialInteraction, theme.primaryColor, theme.foregroundColor)
            if (isUploadEnabled) {
                switchRadioState(view, RadioType.UPLOAD_FILE, doc, tutorialInteraction, theme.primaryColor)
            } else {
                switchRadioState(view, RadioType.CAMERA_CAPTURE, doc, tutorialInteraction, theme.primaryColor)
            }
        }

        binding.idcheckioSdkSmallText.setVisibility(doc.isTutorialButtonVisible, true)
    }

}
