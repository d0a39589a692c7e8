/*
 * Recolors a vector drawable by path name prefix. Paths whose names start with "marker" get the
 * color as fill, and those starting with "stroke" get it as stroke color.
 */
package com.welnolin.idcheckio.sdk.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull

import com.welnolin.idcheckio.sdk.utils.svg.VectorChildFinder
import com.welnolin.idcheckio.sdk.utils.svg.VectorDrawableCompat

object SvgUtils {
    private const val svgMarker = "marker"
    private const val svgStroke = "stroke"

    fun changePrimaryColorInSvg(@NonNull context: Context,
                                @DrawableRes drawable: Int,
                                imageView: ImageView? = null,
                                color: Int): Drawable? {
        val vectorChildFinder = VectorChildFinder(context, drawable, imageView)
        vectorChildFinder.findPathByNameThatStartWith(svgMarker).forEach { it.fillColor = color }
        vectorChildFinder.findPathByNameThatStartWith(svgStroke).forEach { it.strokeColor = color }
        // The optional ImageView is invalidated so that it redraws with the new colors. The
        // returned drawable is the finder's drawable after mutate, or null when the finder has
        // none.
        imageView?.invalidate()
        return vectorChildFinder.getVectorDrawable()?.mutate()
    }
}
