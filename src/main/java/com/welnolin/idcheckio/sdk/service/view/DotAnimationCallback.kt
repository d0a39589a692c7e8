/*
 * Loops an animated vector drawable by restarting it each time it ends.
 */
package com.welnolin.idcheckio.sdk.service.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

internal class DotAnimationCallback(private val view: ImageView, private val animation: AnimatedVectorDrawableCompat) :
    Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        // The restart is posted to the view's queue rather than called inside the end callback.
        view.post {
            animation.start()
        }
    }
}
