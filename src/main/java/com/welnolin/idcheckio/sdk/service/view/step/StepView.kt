package com.welnolin.idcheckio.sdk.service.view.step

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.ui.StepType
import com.welnolin.idcheckio.sdk.databinding.IdcheckioSdkStepItemBinding
import com.welnolin.idcheckio.sdk.service.view.CroppedView
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.welnolin.idcheckio.sdk.utils.SvgUtils
import com.welnolin.idcheckio.sdk.utils.extension.setVisibility
import com.welnolin.idcheckio.sdk.utils.getCompatColor

/**
 * Step row with a title, step marker, optional content and one illustration (Lottie, looping video
 * or drawable), and a cropping placeholder behind the media.
 */
internal class StepView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: IdcheckioSdkStepItemBinding
    private var type: StepType? = null

    init {
        initialize()
    }

    /**
     * Inflate the step view layout
     */
    private fun initialize() {
        binding = IdcheckioSdkStepItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * @return the list of leaf [View] with alpha capability
     */
    fun alphaGroup(): List<View> {
        return listOf(
                binding.idcheckioSdkStepItemTitle,
                binding.idcheckioSdkStepItemStep,
                binding.idcheckioSdkStepItemContent,
                binding.idcheckioSdkStepItemAnimation
        )
    }

    /**
     * Initialize a [StepView] with a [StepType] and set its [index]
     *
     * @param index value of the current index
     * @param stepType to display
     * @param primaryColor of the step illustration
     * @param foregroundColor of the background view
     */
    fun setType(index: Int, stepType: StepType, primaryColor: Int, foregroundColor: Int) {
        type = stepType
        binding.idcheckioSdkStepItemTitle.setText(stepType.stepTitle)

        // Content is only made visible when the step provides it; otherwise its visibility is left
        // as inflated.
        stepType.stepContent?.also { content ->
            binding.idcheckioSdkStepItemContent.apply {
                setText(content)
                visibility = View.VISIBLE
            }
        }

        stepType.lottieRes?.also { res ->
            binding.idcheckioSdkStepItemAnimation.apply {
                setVisibility(true)
                setAnimation(res)
            }
        }

        stepType.videoRes?.also { res ->
            binding.idcheckioSdkStepVideoPlaceholder.setVisibility(true)
            binding.idcheckioSdkStepVideoView.apply {
                // Builds an android.resource URI from the package name and resource id so the
                // VideoView plays a bundled raw resource.
                val uri = Uri.parse("android.resource://" + context.packageName + "/" + res)
                setVideoURI(uri)
                // Layers the video surface above other surface views in the window.
                setZOrderMediaOverlay(true)
                setOnPreparedListener { videoMp ->
                    videoMp.isLooping = true
                    // Crops the placeholder only once the first video frame is rendered. Returning
                    // false leaves the info event unhandled.
                    videoMp.setOnInfoListener { _, what, _ ->
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            // Looked up by id with a safe call, so a missing view skips the crop
                            // instead of throwing.
                            this@StepView.findViewById<CroppedView>(R.id.idcheckio_sdk_step_video_placeholder)?.crop()
                        }
                        false
                    }
                }
                setVisibility(true)
            }
        }

        stepType.drawableRes?.also { res ->
            if (!stepType.useSvg) {
                binding.idcheckioSdkStepImageView.apply {
                    setVisibility(true)
                    setImageResource(res)
                }
                // Only non-SVG drawables reveal the placeholder that startAnimation later crops.
                binding.idcheckioSdkStepVideoPlaceholder.setVisibility(true)
            } else {
                binding.idcheckioSdkStepImageView.apply {
                    setVisibility(true)
                    SvgUtils.changePrimaryColorInSvg(context, res, this, primaryColor)
                }
            }
        }

        // Check if the background is dark or light
        if (!ImageUtils.isColorLight(foregroundColor)) {
            // If the background is dark the text color is defined and can't be override by an other theme
            binding.idcheckioSdkStepItemContent.setTextColor(context.getCompatColor(R.color.idcheckio_sdk_step_content_dark))
        }

        // Set the color of the color step's title
        val titleForeground = ImageUtils.getContrastColor(foregroundColor)
        // The title colour is derived from the foreground colour so it contrasts with that
        // background.
        binding.idcheckioSdkStepItemTitle.setTextColor(titleForeground)

        binding.idcheckioSdkStepItemStep.apply {
            // The index is inserted as text into the step marker string.
            this.text = context.getString(R.string.axt_step_marker_mobile, index.toString())
            this.setTextColor(primaryColor)
        }
    }

    /**
     * Start animation of the step view
     */
    fun startAnimation() {
        // Only one illustration is started: Lottie first, then video, then drawable.
        if (type?.lottieRes != null) {
            binding.idcheckioSdkStepItemAnimation.playAnimation()
        } else if (type?.videoRes != null) {
            binding.idcheckioSdkStepVideoView.start()
        } else if (type?.drawableRes != null) {
            binding.idcheckioSdkStepVideoPlaceholder.crop()
        }
    }

    /**
     * Remove the crop on the image
     */
    fun uncrop() {
        binding.idcheckioSdkStepVideoPlaceholder.crop(false)
    }

    /**
     * Update step content
     */
    fun updateContent(content: String) {
        binding.idcheckioSdkStepItemContent.text = content
    }
}
