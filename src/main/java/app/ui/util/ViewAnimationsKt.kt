/*
 * View helpers that animate alpha or vertical translation and hide the soft keyboard. Fades use
 * ViewPropertyAnimator and leave visibility untouched, while the slide pair uses ObjectAnimator on
 * TRANSLATION_Y and toggles visibility: hide sets GONE only after the slide ends, show sets
 * VISIBLE as the slide starts.
 */
package app.ui.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.InputMethodManager

fun View.fadeIn(duration: Long = 200L) {
    // Only alpha changes, so a GONE or INVISIBLE view stays unseen after fading in.
    animate()
        .alpha(1f)
        .setDuration(duration)
        .setInterpolator(AccelerateInterpolator())
        .start()
}

fun View.fadeOut(duration: Long = 200L) {
    animate()
        .alpha(0f)
        .setDuration(duration)
        .setInterpolator(AccelerateInterpolator())
        .start()
}

fun View.hideKeyboard() {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Targets the window holding this view via its token; flag 0 sets no extra hide conditions.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.slideUpAndHide(animationDuration: Long = 200) {
    // Slide up animation
    val translationY = ObjectAnimator.ofFloat(
        /* target = */ this,
        /* property = */ View.TRANSLATION_Y,
        /* ...values = */ 0f, -measuredHeight.toFloat()
    )
    // Create an accelerating interpolator
    translationY.interpolator = AccelerateInterpolator()
    translationY.duration = animationDuration
    translationY.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) {
            // Hide the view after the animation
            visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
    })
    translationY.start()
}

fun View.slideDownAndShow(animationDuration: Long = 200) {
    // Slide down animation
    val translationY = ObjectAnimator.ofFloat(
        /* target = */ this,
        /* property = */ View.TRANSLATION_Y,
        /* ...values = */ -measuredHeight.toFloat(), 0f
    )
    // Create an accelerated interpolator for smooth acceleration
    translationY.interpolator = AccelerateInterpolator()
    translationY.duration = animationDuration
    translationY.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // Make the view visible before starting the animation
            visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) = Unit
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
    })
    translationY.start()
}
