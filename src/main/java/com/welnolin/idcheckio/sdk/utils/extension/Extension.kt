/*
 * Layout, view and data helpers used by the SDK screens. They cover pinning constraints to the
 * parent, toggling visibility, binding a click to an MVI dispatch, running a delayed callback
 * after a Lottie animation ends, rotating bitmaps, starting delayed transitions, and reading a
 * Serializable from a Bundle on any API level. applyThemeToCard looks up optional child views of a
 * card by id and colors each one from a CardTheme, using the color helpers from ColorExtension. It
 * falls back to a contrast color computed from the foreground whenever the theme leaves a title or
 * text color null.
 */
package com.welnolin.idcheckio.sdk.utils.extension

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.welnolin.idcheckio.ips.common.BaseFragment
import com.welnolin.idcheckio.ips.common.BaseViewModel
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.service.view.mvi.Action
import com.welnolin.idcheckio.sdk.service.view.mvi.State
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.airbnb.lottie.LottieAnimationView
import java.io.Serializable
import kotlin.math.roundToInt
import android.transition.TransitionInflater
import android.transition.TransitionManager

/**
 * A constraint is written only for flags that are true. A false flag leaves any existing
 * constraint in place rather than clearing it.
 */
internal fun ConstraintLayout.LayoutParams.parent(start : Boolean = false, top : Boolean = false, end : Boolean = false, bottom: Boolean = false) {
    if(top) this.topToTop = ConstraintSet.PARENT_ID
    if(bottom) this.bottomToBottom = ConstraintSet.PARENT_ID

    if(start) this.startToStart = ConstraintSet.PARENT_ID
    if(end) this.endToEnd = ConstraintSet.PARENT_ID
}

/**
 * With all four edges tied to the parent, a 0dp view fills the parent and a wrap_content view is
 * centered in it.
 */
internal fun ConstraintLayout.LayoutParams.allParents() {
    topToTop = ConstraintSet.PARENT_ID
    bottomToBottom = ConstraintSet.PARENT_ID
    startToStart = ConstraintSet.PARENT_ID
    endToEnd = ConstraintSet.PARENT_ID
}

internal fun View.setVisibility(isVisible : Boolean, goneIfInvisible : Boolean = true) {
    // For example, setVisibility(false) gives GONE, while setVisibility(false, false) gives
    // INVISIBLE, which keeps the view's space in the layout.
    visibility = if(isVisible) View.VISIBLE else if(goneIfInvisible) View.GONE else View.INVISIBLE
}

/**
 * Returns the receiver unchanged. Reading it after a when makes the when an expression, so the
 * compiler requires every case to be covered.
 */
internal val <T> T.exhaustive: T
    get() = this

/**
 * Replaces any existing click listener. The same action instance is dispatched on every click.
 */
internal fun <S : State, A : Action, B : BaseViewModel<S, A>> View.dispatch(baseFragment: BaseFragment<S, A, B>, action: A) = setOnClickListener {
    baseFragment.dispatch(action)
}

/**
 * Only the end callback acts, posting runnable on handler after delay milliseconds. Each call adds
 * a new listener and none is removed, so repeated calls post the runnable once per registered
 * listener.
 */
internal fun LottieAnimationView.doOnEnd(handler: Handler, delay : Long, runnable: Runnable) {
    addAnimatorListener(object: Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            handler.postDelayed(runnable,delay)
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

    })
}

/**
 * The original bitmap is left as is. The result is sized to the rotated bounds, so a 400x300
 * bitmap rotated by the default 90 degrees becomes 300x400. Filtering smooths non-right angles.
 */
fun Bitmap.generateRotatedBitmap(degrees: Float = 90F) : Bitmap {
    val matrix = Matrix().apply {
        postRotate(degrees)
    }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

internal fun View.applyTransition(context: Context, transitionId: Int){
    // The receiver must be a ViewGroup, or the cast throws. Layout changes made right after this
    // call are animated with the inflated transition.
    TransitionManager.beginDelayedTransition(this as ViewGroup, TransitionInflater.from(context).inflateTransition(transitionId))
}

@Suppress("UNCHECKED_CAST")
internal fun <T: Serializable> Bundle.getSerializable(
    key: String,
    serializedClass: Class<T>,
    defaultValue: T
): T {
    // From API 33 the typed overload is used. Older levels use the untyped getter with an
    // unchecked cast.
    val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, serializedClass)
    } else {
        // a missing key falls back to defaultValue
        getSerializable(key) as T?
    }
    // Whichever path ran, a null result becomes defaultValue, so the return is never null.
    return data ?: defaultValue
}

internal fun View.applyThemeToCard(theme: CardTheme){
    // contrastColor is computed once from the card background and serves as the fallback for
    // titles and text.
    setBackgroundColor(theme.foregroundColor)
    val contrastColor = ImageUtils.getContrastColor(theme.foregroundColor)

    // Each lookup may return null, so layouts lacking a view skip it. Both title ids follow the
    // same rule.
    findViewById<TextView>(R.id.idcheckio_sdk_tv_card_title)?.let {
        val textColor = theme.titleColor ?: contrastColor
        it.setTextColor(textColor)
    }
    findViewById<TextView>(R.id.idcheckio_sdk_sv_tv_card_title)?.let {
        val textColor = theme.titleColor ?: contrastColor
        it.setTextColor(textColor)
    }

    findViewById<TextView>(R.id.idcheckio_sdk_tv_card_content)?.let {
        val textColor = theme.textColor ?: contrastColor
        it.setTextColor(textColor)
    }

    // The filled button takes primaryColor as its gradient fill, and its text and icons take the
    // contrast of primaryColor.
    findViewById<Button>(R.id.idcheckio_sdk_btn_card)?.let {btn ->
        btn.setColorToGradientBackground(theme.primaryColor)
        val textColor = ImageUtils.getContrastColor(theme.primaryColor)
        btn.setTextColor(textColor)
        btn.setDrawableColor(textColor)
    }

    // The outlined button gets a stroke width from a dimension rounded to pixels. Unlike the
    // filled button, its background cast is unconditional, so the background must be a
    // GradientDrawable.
    findViewById<Button>(R.id.idcheckio_sdk_decline_btn_card)?.let{ btn ->
        val strokeWidth = btn.context.resources.getDimension(R.dimen.idcheckio_radio_stroke).roundToInt()
        (btn.background as GradientDrawable)
            .setStroke(strokeWidth, theme.primaryColor)
        btn.setTextColor(theme.primaryColor)
    }

    // The small text link is colored with primaryColor and underlined through its paint flag.
    findViewById<TextView>(R.id.idcheckio_sdk_small_text)?.let {
        it.setTextColor(theme.primaryColor)
        it.paint.isUnderlineText = true
    }
}
