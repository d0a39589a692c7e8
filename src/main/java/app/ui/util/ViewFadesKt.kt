package app.ui.util

import android.view.View

private const val DEFAULT_FADE_MS = 300L

/**
 * Shows the view, fading it in from transparent.
 */
fun View.fadeInDefault() {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(DEFAULT_FADE_MS).start()
}

/**
 * Fades the view out, then hides it.
 */
fun View.fadeOutDefault() {
    animate().alpha(0f).setDuration(DEFAULT_FADE_MS).withEndAction { visibility = View.GONE }.start()
}
