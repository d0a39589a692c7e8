/*
 * Builds Material snackbars with the informative colour pair, at most two text lines, a gravity
 * that defaults to the top and an optional close action. makeSnackBar creates and places the bar,
 * and showSnackbar then styles it. show is never called on it, so the caller must call show.
 */
package app.snackbar

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

fun showSnackbar(
    view: View, text: String, duration: Int = Snackbar.LENGTH_SHORT,
    gravity: Int = Gravity.TOP, belowStatusBar: Boolean = false, withCloseButton: Boolean = false
): Snackbar {
    return makeSnackBar(view, text, duration, gravity, belowStatusBar)
        .setTextColor(ContextCompat.getColor(view.context, app.designsystem.R.color.informative_foreground))
        .setBackgroundTint(ContextCompat.getColor(view.context, app.designsystem.R.color.informative_background))
        .apply { if (withCloseButton) setAction("✕") { dismiss() } }
}

@SuppressLint("InternalInsetResource", "DiscouragedApi")
private fun makeSnackBar(
    snackbarView: View,
    text: String,
    duration: Int,
    gravity: Int,
    belowStatusBar: Boolean
): Snackbar {
    // Extra top offset so the snackbar sits below the status bar
    val height = if (belowStatusBar) {
        // The status bar height is looked up by name among the platform's dimen resources;
        // getIdentifier returns 0 when no such resource exists.
        val resId = snackbarView.resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        )
        snackbarView.resources.getDimensionPixelSize(resId)
    } else {
        0
    }
    return Snackbar.make(snackbarView, text, duration)
        .setAnimationMode(1)
        .setTextMaxLines(2)
        .apply {
            view.let { view ->
                val layoutParams = view.layoutParams
                // Only FrameLayout and CoordinatorLayout params get the gravity and margin, so
                // other parents keep their default placement.
                when (layoutParams) {
                    is FrameLayout.LayoutParams -> {
                        layoutParams.gravity = gravity
                        // For example, a 24px status bar plus a 16px end margin gives a 40px top
                        // margin.
                        layoutParams.topMargin = height + layoutParams.marginEnd
                    }

                    is CoordinatorLayout.LayoutParams -> {
                        layoutParams.gravity = gravity
                        layoutParams.topMargin = height + layoutParams.marginEnd
                    }
                }
                // Setting layoutParams again makes the view lay itself out anew with the changed
                // values.
                view.layoutParams = layoutParams
            }
        }
}
