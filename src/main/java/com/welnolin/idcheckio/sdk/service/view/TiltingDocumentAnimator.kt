package com.welnolin.idcheckio.sdk.service.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import java.util.WeakHashMap

class TiltingDocumentAnimator {
    enum class AnimationType {
        AXIS_Y,
        AXIS_X
    }

    data class AnimationData(
        val animationType: AnimationType,
        val rotationAnimator: ObjectAnimator,
        val fadingOut: Boolean
    )

    // Animation parameters
    private val cycleDurationMs = 2000L // Duration of one rotation sweep
    private val startDegrees = -45f    // Starting rotation angle
    private val endDegrees = 45f       // Ending rotation angle
    private val targetAlpha = 0.7f     // Target opacity for the rotation animation
    private val fadesDurationMs = 500L // Duration of the fade in/out
    private val distance = 4000f // Camera lens adjustment parameter adjusted for rotation

    /**
     * Keys are held weakly, so this map alone does not keep a view alive. There is at most one
     * tracked animation per view.
     */
    private val viewToAnimationType = WeakHashMap<View, AnimationData>()

    /**
     * Checks that no animation with the given type is currently tracked for the specified view.
     */
    fun canStartAnimation(view: View, animationType: AnimationType): Boolean {
        // True when the view has no tracked animation or one of another type; false only for the
        // same type.
        val existingAnimation = viewToAnimationType[view];
        if (existingAnimation?.animationType != animationType) {
            return true
        }
        return false
    }

    /**
     * Starts the fade-in and then the continuous tilt rotation animation for the given view.
     */
    fun startAnimation(
        resources: Resources,
        view: View,
        animationType: AnimationType
    ) {

        // An entry marked as fading out still blocks the same type; only stopAnimationNow removes
        // it.
        if (!canStartAnimation(view, animationType)) {
            // Animation is already running, do nothing.
            return
        }

        // Stop any tracked rotation of another type before it is replaced.
        viewToAnimationType[view]?.rotationAnimator?.cancel()

        // --- Fade In ---
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, targetAlpha)
        alpha.duration = fadesDurationMs
        alpha.start()

        // --- Start Rotation Immediately ---
        val displayMetrics = resources.displayMetrics
        // Scales the camera distance to screen density, for example 4000 × 3.0 = 12000 px at
        // density 3.
        val devicePixelRatio = displayMetrics.density
        view.cameraDistance = distance * devicePixelRatio


        // --- Continuous Tilt on specified axis ---
        val property = when (animationType) {
            AnimationType.AXIS_Y -> "rotationY"
            AnimationType.AXIS_X -> "rotationX"
        }
        val rotation = ObjectAnimator.ofFloat(view, property, startDegrees, endDegrees)
        rotation.duration = cycleDurationMs
        // With INFINITE and REVERSE, each 2000 ms sweep goes from -45 to 45 degrees and the next
        // goes back.
        rotation.repeatCount = ObjectAnimator.INFINITE
        rotation.repeatMode = ObjectAnimator.REVERSE // Back and forth
        rotation.interpolator = AccelerateDecelerateInterpolator() // Smooth motion
        rotation.start()

        // Set the rotation animator to start slightly advanced (e.g., 1/3 of the cycle)
        rotation.currentPlayTime = cycleDurationMs / 3

        viewToAnimationType[view] = AnimationData(animationType, rotation, false)
    }

    /**
     * Starts the fade-out and end rotation animation for the given view.
     */
    fun startFadeOutAndEndRotation(view: View) {
        val animationData = viewToAnimationType[view] ?: return

        // Repeated calls during a fade are ignored, so only one fade-out runs per view.
        if (animationData.fadingOut) {
            return // Already fading out
        }

        // The entry stays tracked after the fade; stopAnimationNow is what removes it.
        viewToAnimationType[view] = animationData.copy(fadingOut = true)

        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", targetAlpha, 0.0f)
        fadeOut.duration = fadesDurationMs
        fadeOut.start()

        // Set up listener to stop the rotation animation when the fade-out ends
        fadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The rotation stops only when the fade completes, not when the fade is cancelled.
            override fun onAnimationEnd(animation: Animator) {
                // Cancel the rotation animation if it's still running
                animationData.rotationAnimator.cancel()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * Immediately stops the rotation animation and removes tracking for the given view.
     */
    fun stopAnimationNow(view: View) {
        val animationData = viewToAnimationType.remove(view)
        animationData?.let {
            // Cancel the rotation animation
            it.rotationAnimator.cancel()
        }
    }
}
