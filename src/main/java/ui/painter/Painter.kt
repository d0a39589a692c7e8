package ui.painter

import drawscope.DrawScope
import geometry.Offset
import geometry.Rect
import geometry.Size
import graphics.ColorFilter
import graphics.Paint
import unit.LayoutDirection

/**
 * [Painter] describes content that can be drawn into a [DrawScope].
 */
abstract class Painter {

    /**
     * Paint implementation to be stored when drawing with the alpha or colorFilter parameter
     * specified
     */
    private var paint: Paint? = null

    /**
     * Flag specifying if the paint object is dirty. We assume that the paint is dirty
     * when alpha or color filter are not their default values, respectively 1.0f for alpha
     * and null for color filter, and the painter did not apply them itself.
     */
    private var dirty = false

    /**
     * Current alpha value to be applied to the painter during draw
     */
    private var alpha: Float = 1.0f

    /**
     * Current ColorFilter to be applied to the painter during draw when non null
     */
    private var colorFilterCache: ColorFilter? = null

    /**
     * Current layout direction of the drawing environment. This property is
     * updated before [onDraw] when drawing.
     */
    private var layoutDirection = LayoutDirection.Ltr

    /**
     * Callback that draws the contents through [onDraw]
     */
    private val drawLambda: (DrawScope) -> Unit = { onDraw(it) }

    /**
     * Lets the painter apply [alpha] itself, otherwise stores it in [paint]
     */
    private fun setAlpha(alpha: Float) {
        // An unchanged value is skipped, so applyAlpha is not called again on every draw.
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                // At the default of 1.0 no paint is created, and an existing one is reset.
                if (alpha == 1.0f) {
                    paint?.alpha = alpha
                    dirty = false
                } else {
                    ensurePaint().alpha = alpha
                    dirty = true
                }
            }

            // Recorded even when the subclass applied it, so repeating the same value is skipped.
            this.alpha = alpha
        }
    }

    /**
     * Lets the painter apply [colorFilter] itself, otherwise stores it in [paint]
     */
    private fun setColorFilter(colorFilter: ColorFilter?) {
        // An unchanged filter is skipped, so applyColorFilter is called only on change.
        if (colorFilterCache != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.colorFilter = null
                    dirty = false
                } else {
                    ensurePaint().colorFilter = colorFilter
                    dirty = true
                }
            }
            // Recorded either way, so the next identical filter is skipped.
            colorFilterCache = colorFilter
        }
    }

    /**
     * The subclass result is ignored; the new direction is always recorded.
     */
    private fun setLayoutDirection(rtl: LayoutDirection) {
        if (layoutDirection != rtl) {
            applyLayoutDirection(rtl)
            layoutDirection = rtl
        }
    }

    /**
     * The paint is created lazily on first need and reused afterwards.
     */
    private fun ensurePaint(): Paint = paint ?: (Paint().also { paint = it })

    /**
     * Draws the contents into [drawScope] within the given [size], using a layer when
     * alpha or color filter could not be applied by the painter itself.
     */
    fun draw(
        drawScope: DrawScope,
        size: Size,
        alpha: Float,
        colorFilter: ColorFilter?
    ) {
        // State is updated before the size and alpha checks, so values are recorded even when
        // nothing is drawn.
        setAlpha(alpha)
        setColorFilter(colorFilter)
        setLayoutDirection(drawScope.layoutDirection)
        // For a 100x80 scope and a 60x50 size, the right and bottom insets are 40 and 30, so
        // drawing stays in the top-left 60x50.
        val translateX = drawScope.size.width - size.width
        val translateY = drawScope.size.height - size.height
        drawScope.drawContext.transform.inset(
            0.0f,
            0.0f,
            translateX,
            translateY
        )
        // The finally block undoes the inset with negated values, even if onDraw throws.
        try {
            // An alpha of zero or less draws nothing.
            if (alpha > 0.0f) {
                if (size.width > 0.0f &&
                    size.height > 0.0f) {
                    // Dirty means the paint holds an alpha or filter the subclass did not apply,
                    // so content is drawn into a layer composited with that paint.
                    if (dirty) {
                        val bounds = Rect(
                            Offset.Zero,
                            Size(
                                size.width,
                                size.height
                            )
                        )
                        val canvas = drawScope.drawContext.canvas
                        val layerPaint = ensurePaint()
                        try {
                            canvas.saveLayer(bounds, layerPaint)
                            onDraw(drawScope)
                        } finally {
                            // Restore sits in finally so saveLayer stays balanced if onDraw
                            // throws.
                            canvas.restore()
                        }
                    } else {
                        onDraw(drawScope)
                    }
                }
            }
        } finally {
            drawScope.drawContext.transform.inset(
                -0.0f,
                -0.0f,
                -translateX,
                -translateY
            )
        }
    }

    /**
     * Intrinsic size of the painter's content.
     */
    abstract fun getIntrinsicSize(): Size

    /**
     * Specifies how to apply the layout direction. This function
     * is only called when [layoutDirection] needs to be changed.
     */
    protected open fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean = false

    /**
     * A method that will be called when this is used to paint something else, that allows for the
     * alpha value to translate to the Painter without manually implementing it.
     *
     * @param alpha  Opacity to be applied to the Painter when the Painter is rendered from 0.0f to
     * 1.0f representing fully transparent to fully opaque respectively.
     *
     * @return true if the alpha is applied by the Painter, false by default so it can be applied by
     * another mechanism.
     */
    protected open fun applyAlpha(alpha: Float): Boolean = false

    /**
     * A method that will be called when this is used to paint something else, that allows for the
     * color filter to translate to the Painter without manually implementing it.
     *
     * @param colorFilter ColorFilter to apply to the Painter when drawn into the destination
     *
     * @return true if the color filter was applied by the Painter to be rendered, false by default
     * so it can be applied by another mechanism.
     */
    protected open fun applyColorFilter(colorFilter: ColorFilter?): Boolean = false

    /**
     * Draw the contents of the [Painter] into the provided [drawScope].
     */
    protected abstract fun onDraw(drawScope: DrawScope)
}
