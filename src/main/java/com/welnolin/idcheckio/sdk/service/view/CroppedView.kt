/*
 * Draws a frame by filling everything outside a rounded square with the outside paint, and fills
 * the square itself with the box colour unless crop has been enabled. The square's size comes from
 * a dimension resource, which a styled attribute can override, and both paths are built once in
 * init. foregroundColor only sets the initial outside paint. Assigning it later does not change
 * the drawing, while setTheme replaces the outside paint and redraws.
 */
package com.welnolin.idcheckio.sdk.service.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.welnolin.idcheckio.sdk.ResourceIds
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt

/**
 * Paints [foregroundColor] around a rounded square. The square itself is filled with the box
 * background color unless cropping is enabled through [crop].
 */
class CroppedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paintInside: Paint
    private var paintOutside: Paint

    private val roundedPath: Path
    private val outsidePath: Path

    private var shouldCrop: Boolean = false

    var foregroundColor: Int

    init {
        foregroundColor = ResourcesUtilsKt.getCompatColor(context, ResourceIds.color.idcheckio_sdk_background_color)
        // Although named radius, addRounded uses this value as the square's side length, not as a
        // corner radius.
        var radius: Float = context.resources.getDimensionPixelSize(ResourceIds.dimen.idcheckio_step_view_video)
                .toFloat()
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.styleable.CroppedView)
            // If the attribute is absent, the value from the dimension resource is kept.
            radius = typedArray.getDimensionPixelSize(
                ResourceIds.styleable.RadioView_radio_view_content,
                radius.toInt()
            )
                .toFloat()
            typedArray.recycle()
        }

        roundedPath = addRounded(radius)

        // This is a separate Path object because the inverse fill type set below must not affect
        // roundedPath, which is filled normally.
        outsidePath = addRounded(radius)

        // Inverse fill: everything outside the rounded square is painted
        outsidePath.fillType = Path.FillType.INVERSE_EVEN_ODD

        paintInside = Paint()
        paintInside.color = ResourcesUtilsKt.getCompatColor(context, ResourceIds.color.idcheckio_sdk_box_background)
        paintInside.style = Paint.Style.FILL

        paintOutside = Paint()
        paintOutside.color = foregroundColor
        paintOutside.style = Paint.Style.FILL
    }

    /**
     * Builds a square from (0, 0) to (radiusX, radiusX) with fixed 25px corners, so a value of 300
     * gives a 300px square.
     */
    private fun addRounded(radiusX: Float): Path {
        val path = Path()
        path.addRoundRect(
            0f, 0f, radiusX, radiusX,
            25f, 25f,
            Path.Direction.CW
        )

        return path
    }

    /**
     * Calling crop(false) brings back the inside fill. invalidate makes the change appear on the
     * next frame.
     */
    fun crop(crop: Boolean = true) {
        this.shouldCrop = crop
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(outsidePath, paintOutside)

        // When cropping is on, the square is left unpainted, so whatever lies behind this view
        // shows through it.
        if (!shouldCrop)
            canvas.drawPath(roundedPath, paintInside)
    }

    /**
     * This builds a fresh Paint on each call and leaves the foregroundColor property unchanged.
     */
    fun setTheme(foregroundColor: Int) {
        val paint = Paint()
        paint.color = foregroundColor
        paint.style = Paint.Style.FILL
        paintOutside = paint
        invalidate()
    }
}
