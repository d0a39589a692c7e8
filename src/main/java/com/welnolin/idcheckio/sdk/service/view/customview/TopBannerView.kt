/*
 * Fills a step banner from a StepType. The inflated binding is created in the constructor, so
 * setType can be called on any constructed view. Each optional medium (Lottie animation, looping
 * raw video, still image) is shown only when its resource is non-null, and both video and image go
 * inside a cropping placeholder. The placeholder is then themed from the passed background colour,
 * and a step counter is written.
 */
package com.welnolin.idcheckio.sdk.service.view.customview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.welnolin.idcheckio.sdk.ResourceIds
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.ui.StepType
import com.welnolin.idcheckio.sdk.databinding.IdcheckioSdkBannerViewBinding
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.service.view.CroppedView
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt
import com.welnolin.idcheckio.sdk.utils.extension.setVisibility

class TopBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: IdcheckioSdkBannerViewBinding

    init {
        initialize()
    }

    private fun initialize() {
        // Passing this with attachToRoot true adds the layout as this FrameLayout's child, so no
        // addView is needed.
        binding = IdcheckioSdkBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setType(stepType: StepType, index: Int, maxIndex: Int, backgroundColor: Int) {

        binding.idcheckioSdkTvBanner.setText(stepType.stepTitle)
        stepType.lottieRes?.let { lottieRes ->
            binding.idcheckioSdkStepItemAnimation.setVisibility(true)
            binding.idcheckioSdkStepItemAnimation.setAnimation(lottieRes)
            binding.idcheckioSdkStepItemAnimation.playAnimation()
        }

        stepType.videoRes?.let {
            binding.idcheckioSdkVideoPlaceholderBanner.setVisibility(true)
            val videoUri =
                Uri.parse("android.resource://" + binding.idcheckioSdkVideoViewBanner.context.packageName + "/" + it)
            binding.idcheckioSdkVideoViewBanner.apply {
                setVideoURI(videoUri)
                setZOrderMediaOverlay(true)
                // Looping is set once the player is prepared, so the clip restarts on its own
                // after each pass.
                setOnPreparedListener { mediaPlayer ->
                    mediaPlayer.isLooping = true
                    mediaPlayer.setOnInfoListener { _, what, _ ->
                        // 3 = MEDIA_INFO_VIDEO_RENDERING_START
                        if (what == 3) {
                            // Cropping waits for the first rendered frame; the view is found by id
                            // and skipped if absent.
                            val croppedView: CroppedView? = this@TopBannerView.findViewById(ResourceIds.Ids.idcheckio_sdk_video_placeholder_banner)
                            croppedView?.crop()
                        }
                        // Every info code is logged, and returning false leaves the event
                        // unhandled.
                        LoggingService.writeLog("MediaPlayer", what.toString(), EnumLogLevel.INFO)
                        false
                    }
                }

                setVisibility(true)
                start()
            }
        }

        stepType.drawableRes?.let {
            binding.idcheckioSdkIvBanner.setVisibility(true)
            binding.idcheckioSdkIvBanner.setImageResource(it)
            binding.idcheckioSdkVideoPlaceholderBanner.setVisibility(true)
            // A still image has no render event, so the placeholder is cropped at once.
            binding.idcheckioSdkVideoPlaceholderBanner.crop()
        }

        binding.idcheckioSdkVideoPlaceholderBanner.setTheme(
            ImageUtils.getOpaqueColor(
            ResourcesUtilsKt.getCompatColor(context, ResourceIds.color.idcheckio_sdk_banner_color),
            backgroundColor)
        )
        // Both numbers fill one format argument; index 2 and maxIndex 4 pass "2/4".
        binding.idcheckioSdkTvBannerStep.text =
            context.getString(ResourceIds.string.axt_step_marker_mobile, "$index/$maxIndex")
    }
}
