/*
 * Maps a mask state to the drawable to show, or to null when the caller should keep the current
 * animation instead of restarting it. State persists across calls: the crop flag suppresses
 * repeats of the indeterminate crop mask, and the liveness flags hold back the indeterminate
 * liveness mask until the timed determinate animation has run. A delayed runnable on the root
 * view's handler marks that animation finished. If an upload was requested meanwhile, it renders
 * the indeterminate mask through the ViewService. The idle four-slice mask clears the liveness
 * flags for a new cycle.
 */
package com.welnolin.idcheckio.sdk.service.view.render

import android.view.View
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.service.view.ViewService
import com.welnolin.idcheckio.sdk.service.view.mvi.state.MaskState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.MaskType
import com.welnolin.idcheckio.sdk.service.view.mvi.state.copyWithMaskType
import java.lang.ref.WeakReference

/**
 * Chooses the mask drawable to show for liveness and crop masks, and tracks
 * the liveness finite animation so the indeterminate mask is only shown once it ended.
 */
internal class LivenessAndCropMaskHelper {

    /**
     * Holds the ViewService weakly, so a pending callback does not keep it alive; if it has been
     * collected, the callback only sets the finished flag.
     */
    private val waitForFiniteAnimationToFinish = object : Runnable {
        private lateinit var viewService: WeakReference<ViewService>
        private lateinit var maskState: MaskState

        fun initialize(viewService: ViewService, maskState: MaskState) {
            this.viewService = WeakReference(viewService)
            this.maskState = maskState
        }

        override fun run() {
            isLivenessFiniteAnimationFinished = true
            if (isLivenessUploading) {
                viewService.get()?.render(
                    maskState.copyWithMaskType(MaskType.LIVENESS_INDETERMINATE)
                )
            }
        }
    }

    private var isLivenessUploading = false
    private var isLivenessFiniteAnimationStarted = false
    private var isLivenessFiniteAnimationFinished = false
    var isCropInfiniteAnimationStarted = false

    fun manageMask(
        viewService: ViewService,
        rootView: View?,
        maskState: MaskState
    ): Int? {
        var shouldIgnoreAnimation = false

        val maskToShow = when (maskState.imageViewMaskType) {
            MaskType.CROP_DETERMINATE -> R.drawable.idcheckio_sdk_crop_determinate_progress
            MaskType.CROP_INDETERMINATE -> {
                // Only the first indeterminate crop request returns a drawable; later ones return
                // null while the flag stays set.
                shouldIgnoreAnimation = isCropInfiniteAnimationStarted
                isCropInfiniteAnimationStarted = true
                R.drawable.idcheckio_sdk_crop_indeterminate_progress
            }
            MaskType.LIVENESS_DETERMINATE -> {
                isLivenessFiniteAnimationStarted = true
                isLivenessFiniteAnimationFinished = false
                rootView?.handler?.let {
                    // Removing first leaves a single pending callback, so a repeated determinate
                    // mask restarts the delay. Without a root view or handler, nothing is
                    // scheduled.
                    it.removeCallbacks(waitForFiniteAnimationToFinish)
                    waitForFiniteAnimationToFinish.initialize(viewService, maskState)
                    it.postDelayed(
                        waitForFiniteAnimationToFinish,
                        rootView
                            .context
                            .resources
                            .getInteger(R.integer.livenessFiniteDurationMs)
                            .toLong()
                    )
                }
                R.drawable.idcheckio_sdk_liveness_determinate_progress
            }
            MaskType.SELFIE_INDETERMINATE -> R.drawable.idcheckio_sdk_liveness_indeterminate_progress
            MaskType.LIVENESS_INDETERMINATE -> {
                // Example: determinate, then indeterminate before the delay ends, gives uploading
                // true and finished false, so null. The callback then sets finished and renders
                // indeterminate again, which returns the drawable. Indeterminate with no prior
                // determinate leaves uploading false and returns null.
                if (isLivenessFiniteAnimationStarted || isLivenessFiniteAnimationFinished) {
                    isLivenessUploading = true
                }

                shouldIgnoreAnimation = !(isLivenessUploading && isLivenessFiniteAnimationFinished)
                R.drawable.idcheckio_sdk_liveness_indeterminate_progress
            }
            MaskType.LIVENESS_FULL -> R.drawable.idcheckio_sdk_liveness_mask_full
            MaskType.FACE_CHALLENGE_DETERMINATE -> R.drawable.idcheckio_sdk_face_challenge_determinate_progress
            MaskType.LIVENESS_IDLE_FOUR_SLICES -> {
                isLivenessFiniteAnimationStarted = false
                isLivenessFiniteAnimationFinished = false
                isLivenessUploading = false
                R.drawable.idcheckio_sdk_liveness_mask
            }
        }
        return if (shouldIgnoreAnimation) {
            null
        } else {
            maskToShow
        }
    }
}
