/*
 * The first page of a two-page quality-error tutorial, built from a RetryType and an optional path
 * to the captured image. createFragment stores the theme, type and path as arguments, onCreate
 * reads the type and path back, and onViewCreated fills an error card view binding that exists
 * only between onCreateView and onDestroyView. The image slot shows the tinted type image, or
 * otherwise the decoded captured picture with a warning icon over it, or a generic error picture.
 * The small text moves to page 2, the button restarts the process and the give-up text cancels it,
 * all through tutorialInteraction, which is not saved in the arguments.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.qualityerror

import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.ui.RetryType
import com.welnolin.idcheckio.sdk.databinding.IdcheckioSdkCardErrorCardBinding
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ThemedFragment
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TwoPagesTutorialInteractor
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt
import com.welnolin.idcheckio.sdk.utils.SvgUtils
import com.welnolin.idcheckio.sdk.utils.extension.setVisibility
import com.welnolin.idcheckio.sdk.utils.extension.setHtmlText
import com.welnolin.idcheckio.sdk.utils.extension.packedDrawable

class QualityErrorPage1FragmentCard : ThemedFragment() {

    companion object {
        private const val ARG_IMAGE_FOR_RETRY = "image_for_retry"
    }

    /**
     * Read in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var retryType: RetryType
    /**
     * A file path; it stays null when none was passed.
     */
    private var imageForRetry: String? = null

    var tutorialInteraction: TwoPagesTutorialInteractor? = null

    private var _binding: IdcheckioSdkCardErrorCardBinding? = null
    /**
     * Throws outside the onCreateView–onDestroyView window, because _binding is null there.
     */
    private val binding get() = _binding!!

    /**
     * Returns a new card instead of configuring the receiver; the interactor is a plain field and
     * is lost if the fragment is recreated.
     */
    fun createFragment(theme: CardTheme, retryType: RetryType, tutorialInteractor: TwoPagesTutorialInteractor, imageForRetry: String?) =
        QualityErrorPage1FragmentCard().apply {
            arguments = Bundle().apply {
                putSerializable("theme", theme)
                putSerializable("retry_type", retryType)
                putString(ARG_IMAGE_FOR_RETRY, imageForRetry)
            }
            this.tutorialInteraction = tutorialInteractor
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retryType = requireArguments().getSerializable("retry_type") as RetryType
        imageForRetry = requireArguments().getString(ARG_IMAGE_FOR_RETRY)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = IdcheckioSdkCardErrorCardBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be released while the fragment itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.idcheckioSdkTvCardTitle.setText(retryType.title)

        binding.idcheckioSdkSmallText.apply {
            // The link is visible only when the type allows it, and it jumps to page 2.
            setVisibility(retryType.isShowTutorialVisible)
            setOnClickListener { tutorialInteraction?.gotoPage2() }
        }

        // Without a usable tinted image, show the captured picture, or a generic error picture
        retryType.image?.let {
            // The run block runs when retryType.image is null, or when this let block yields null.
            SvgUtils.changePrimaryColorInSvg(requireContext(), it, binding.idcheckioSdkIvCardImage, theme.primaryColor) }
            ?: run {
                // decodeFile returns null when the file cannot be decoded, which chooses the
                // generic error picture below.
                val bitmap = BitmapFactory.decodeFile(imageForRetry)
                if (bitmap != null) {
                    binding.idcheckioSdkIvCardImage.setImageBitmap(bitmap)

                    // Warning icon centred over the captured picture
                    val warningTimeIcon = ImageView(requireContext()).apply {
                        adjustViewBounds = true
                        setImageResource(R.drawable.idcheckio_sdk_svg_warning_transclucent)
                    }
                    val params = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Pinning all four sides to the image id only works because the icon's
                        // parent is a ConstraintLayout.
                        startToStart = R.id.idcheckio_sdk_iv_card_image
                        endToEnd = R.id.idcheckio_sdk_iv_card_image
                        topToTop = R.id.idcheckio_sdk_iv_card_image
                        bottomToBottom = R.id.idcheckio_sdk_iv_card_image
                    }

                    // The layout view is nullable in the binding; when it is absent, the warning
                    // icon is silently not added.
                    binding.idcheckioSdkSvCardLayout?.addView(warningTimeIcon, params)
                } else {
                    SvgUtils.changePrimaryColorInSvg(requireContext(), R.drawable.idcheckio_sdk_svg_error_picture, binding.idcheckioSdkIvCardImage, theme.primaryColor)
                }
            }

        binding.idcheckioSdkTvCardContent.apply {
            setHtmlText(retryType.content)
            // A dark theme foreground swaps the background to the dark warning tint; a light one
            // keeps the layout's tint.
            if (!ImageUtils.isColorLight(theme.foregroundColor)) {
                backgroundTintList = ColorStateList.valueOf(
                    ResourcesUtilsKt.getCompatColor(context, R.color.idcheckio_sdk_retry_warning_dark)
                )
            }
            setTextColor(ImageUtils.getContrastColor(theme.foregroundColor))
        }

        binding.idcheckioSdkBtnCard.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(view.resources, R.drawable.idcheckio_sdk_icon_refresh, null),
                null,
                null,
                null
            )
            // buttonId is used as a string resource id for the label.
            setText(retryType.buttonId)
            packedDrawable(0)
            setOnClickListener { tutorialInteraction?.startProcess() }
        }

        (binding.idcheckioSdkTvNoRetry as TextView).apply{
            setVisibility(retryType.isGiveUpVisible)
            setOnClickListener { tutorialInteraction?.cancelProcess() }
            setTextColor(theme.primaryColor)
            // The underline is applied only to a plain TextView, so a Button keeps its own
            // styling.
            if (this !is Button) {
                paint.isUnderlineText = true
            }
        }
    }
}
