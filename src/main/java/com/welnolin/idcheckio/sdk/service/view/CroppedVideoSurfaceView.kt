/*
 * Clips this SurfaceView's drawing to a circle, a rounded square or nothing, as chosen by
 * cropType. Both clip paths are built once at construction from dimension resources, so they keep
 * that size even if the view is later laid out larger or smaller. dispatchDraw applies the chosen
 * path on each draw. Assigning cropType does not call invalidate here, so the new shape shows only
 * on the next redraw.
 */
package com.welnolin.idcheckio.sdk.service.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.SurfaceView
import com.welnolin.idcheckio.sdk.ResourceIds

/**
 * Clips the video surface to a circle or to a rounded square, depending on [cropType].
 */
class CroppedVideoSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr) {

    enum class CropType {
        CIRCLE,
        ROUNDED,
        NONE
    }

    var cropType: CropType = CropType.NONE

    private val circlePath = Path()
    private val roundedPath = Path()

    init {
        // The circle is centred at half the mask size with a radius of half the mask size, so it
        // fills a square anchored at the top-left corner. For example, a 200px mask gives centre
        // (100, 100) and radius 100.
        circlePath.addCircle(
            context.resources.getDimensionPixelSize(ResourceIds.dimen.idcheckio_video_mask_size) / 2f,
            context.resources.getDimensionPixelSize(ResourceIds.dimen.idcheckio_video_mask_size) / 2f,
            context.resources.getDimensionPixelSize(ResourceIds.dimen.idcheckio_video_mask_size) / 2f,
            Path.Direction.CW
        )

        // This is a square from the origin whose side is the banner dimension, with fixed 25px
        // corners that are not scaled by screen density.
        roundedPath.addRoundRect(
            0f, 0f, context.resources.getDimensionPixelSize(ResourceIds.dimen.idcheckio_banner_view_video)
                .toFloat(), context.resources.getDimensionPixelSize(ResourceIds.dimen.idcheckio_banner_view_video)
                .toFloat(),
            25f, 25f,
            Path.Direction.CW
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        when (cropType) {
            CropType.CIRCLE -> {
                // The clip must be applied before super.dispatchDraw so that everything drawn
                // afterwards stays inside the shape.
                canvas.clipPath(circlePath)
            }
            CropType.ROUNDED -> {
                canvas.clipPath(roundedPath)
            }
            CropType.NONE -> {
            }
        }

        super.dispatchDraw(canvas)
    }
}
