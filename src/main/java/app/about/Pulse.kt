package app.about

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/** Grows and shrinks the view without end, to draw the eye to it. */
fun View.pulse() {
    startAnimation(
        ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 600L
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    )
}

fun View.stopPulse() = clearAnimation()
