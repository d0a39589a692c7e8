/*
 * Sizes a crop mask to the area the bitmap occupies inside its ImageView, once, just before the
 * next draw. It reads the displayed bounds, derives the mask's scale from the bitmap's pixel size,
 * logs both, and gives the mask a copy of the given layout params with the bounds' size.
 */
package com.welnolin.idcheckio.sdk.service.view

import android.graphics.Bitmap
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService.writeLog
import com.welnolin.idcheckio.sdk.service.view.maskview.MaskView
import com.welnolin.idcheckio.sdk.utils.ImageUtils

class AdjustCropPreDrawListener(
    private val sourceImageView: ImageView,
    private val source: Bitmap,
    private val cropMaskView: MaskView,
    private val cropLayoutParams: RelativeLayout.LayoutParams
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Removing itself first makes the adjustment run only once rather than on every draw pass.
        sourceImageView.viewTreeObserver.removeOnPreDrawListener(this)

        val boundsRect = ImageUtils.getImageBounds(sourceImageView)

        val widthScaleBounds = boundsRect.width() / source.width
        val heightScaleBounds = boundsRect.height() / source.height

        // The smaller ratio is taken; e.g. bounds 540x960 for a 1080x1920 bitmap give 0.5 on both
        // axes.
        val minScale = minOf(widthScaleBounds, heightScaleBounds)

        writeLog(
            "ViewService",
            "adjustCrop: source = ${source.width}x${source.height} bounds = ${boundsRect.width()}x${boundsRect.height()}",
            EnumLogLevel.DEBUG
        )
        writeLog(
            "ViewService",
            "adjustCrop: minScale = $minScale (widthScaleBounds=$widthScaleBounds, heightScaleBounds=$heightScaleBounds)",
            EnumLogLevel.DEBUG
        )

        cropMaskView.viewScale = minScale
        cropMaskView.layoutParams = RelativeLayout.LayoutParams(cropLayoutParams).apply {
            width = boundsRect.width().toInt()
            height = boundsRect.height().toInt()
        }

        // Returning true lets the current draw proceed.
        return true
    }
}
