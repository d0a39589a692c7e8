/*
 * Recolors views and drawables at runtime: image and button tints, tab backgrounds, Lottie layers,
 * and the children of state-list and gradient drawables. The StateListDrawable helpers find their
 * target by index in the container state's children. When multipleItem is true they go one level
 * deeper into a LayerDrawable, then cast the target to the type they need. A resource with a
 * different structure therefore fails with a cast or index error rather than being skipped.
 */
package com.welnolin.idcheckio.sdk.utils.extension

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.widget.TextViewCompat
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.LottieProperty
import androidx.core.content.ContextCompat

@SuppressLint("PrivateResource")
internal fun ImageView.setColor(@ColorInt color: Int) {
    // ColorStateList.valueOf holds one color for every state, so the tint does not change on press
    // or selection.
    imageTintList = ColorStateList.valueOf(color)
}

internal fun Button.setDrawableColor(@ColorInt color: Int) {
    // Applies the single color to all four compound drawables of the button.
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
}

internal fun TabLayout.setTabColor(backgroundColor: Int) {
    // The tabs are tinted with a contrast color derived from backgroundColor, not with
    // backgroundColor itself.
    val drawableColor = ImageUtils.getContrastColor(backgroundColor)

    for (i in 0 until tabCount) {
        // The cast assumes the resource is a selector, and the next two lines need at least two
        // state children.
        val tile = ContextCompat.getDrawable(context, R.drawable.idcheckio_sdk_tab_selector) as StateListDrawable
       (tile.constantState as DrawableContainer.DrawableContainerState).children[0].setTint(drawableColor)
        (tile.constantState as DrawableContainer.DrawableContainerState).children[1].setTint(drawableColor)
        // A tab that is null or has no custom view is skipped, and the drawable loaded for it goes
        // unused.
        getTabAt(i)?.customView?.background = tile
    }
}

internal fun LottieAnimationView.tintPathWithColor(path: String, @ColorInt color: Int){
    // Clearing earlier listeners keeps repeated calls from stacking callbacks, but it also drops
    // any other composition-loaded listener on this view.
    removeAllLottieOnCompositionLoadedListener()
    addLottieOnCompositionLoadedListener {
        // The "**" wildcards on both sides match the named path at any depth. Every match gets a
        // SRC_ATOP filter that paints the color over its non-transparent pixels.
        addValueCallback(KeyPath("**", path, "**"), LottieProperty.COLOR_FILTER) {
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }
}

/**
 * indexChild picks the state child. With multipleItem that child must be a LayerDrawable, and
 * innerChild picks its layer. For example, (1, true, 0) tints the first layer of the second state.
 * setTint works on any drawable type.
 */
internal fun StateListDrawable.setItemColor(@ColorInt color: Int, indexChild: Int = 0, multipleItem: Boolean = false, innerChild: Int = 0) {
    val children = (constantState as DrawableContainer.DrawableContainerState).children
    val drawable = if (!multipleItem) children.get(indexChild) else {
        val layer = children.get(indexChild) as LayerDrawable
        layer.getDrawable(innerChild)
    }
    drawable.setTint(color)
}

/**
 * Uses the same selection as setItemColor, but the target must be a GradientDrawable, whose fill
 * color is replaced rather than tinted.
 */
internal fun StateListDrawable.setSolidColor(@ColorInt color: Int, indexChild: Int = 0, multipleItem: Boolean = false, innerChild: Int = 0) {
    val children = (constantState as DrawableContainer.DrawableContainerState).children
    val drawable = if (!multipleItem) children.get(indexChild) as GradientDrawable else {
        val layer = children.get(indexChild) as LayerDrawable
        layer.getDrawable(innerChild) as GradientDrawable
    }
    drawable.setColor(color)
}

/**
 * strokeWidth is in pixels, as GradientDrawable.setStroke expects.
 */
internal fun StateListDrawable.setStrokeColor(@ColorInt color: Int, strokeWidth: Int, indexChild: Int = 0, multipleItem: Boolean = false, innerChild: Int = 0) {
    val children = (constantState as DrawableContainer.DrawableContainerState).children
    val drawable = if (!multipleItem) children.get(indexChild) as GradientDrawable else {
        val layer = children.get(indexChild) as LayerDrawable
        layer.getDrawable(innerChild) as GradientDrawable
    }
    drawable.setStroke(strokeWidth, color)
}

/**
 * The safe cast makes this a no-op when the background is not a GradientDrawable.
 */
internal fun View.setColorToGradientBackground(color: Int) {
    (background as? GradientDrawable)?.setColor(color)
}

/**
 * The fill follows the list's state colors as the view's state changes.
 */
internal fun View.setColorToGradientBackground(colorStateList: ColorStateList) {
    (background as? GradientDrawable)?.setColor(colorStateList)
}
