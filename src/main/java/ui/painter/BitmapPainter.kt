package ui.painter

import drawscope.DrawScope
import graphics.ColorFilter
import graphics.FilterQuality
import graphics.ImageBitmap
import unit.IntOffset
import unit.IntSize
import unit.toSize

/**
 * A [Painter] that draws an [ImageBitmap].
 *
 * @param image The [ImageBitmap] to draw.
 * @param srcOffset  Optional offset in pixels from the top left of the source image to draw from
 * @param srcSize  Optional size of part of the source image to draw. Size will default to the
 * size of the image if not provided. It must not be negative and must not exceed the size of
 * [image].
 */
class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset = IntOffset.Zero,
    private val srcSize: IntSize = IntSize(image.width, image.height)
) : Painter() {

    /**
     * Opacity to be applied to [image] from 0.0f to 1.0f representing transparent and
     * fully opaque respectively
     */
    private var alpha: Float = 1.0f

    /**
     * ColorFilter to apply to [image] when drawing
     * @see applyColorFilter
     */
    private var colorFilter: ColorFilter? = null

    /**
     * Draw quality parameter to be applied to [image]
     * @see setFilterQuality
     */
    private var filterQuality: FilterQuality = FilterQuality.LowQuality

    private val intrinsicSize: IntSize

    init {
        // The intrinsic size is the source region, not the full image. For example, a 100x50 image
        // with srcSize 40x20 reports 40x20.
        intrinsicSize = checkSourceSize(srcOffset, srcSize)
    }

    /**
     * Offset and size must be non-negative, and the size must not exceed the image. With a 100x50
     * image, srcSize 120x50 throws IllegalArgumentException at construction.
     */
    private fun checkSourceSize(srcOffset: IntOffset, srcSize: IntSize): IntSize {
        if (srcOffset.x < 0 || srcOffset.y < 0) {
            throw IllegalArgumentException("Failed requirement.")
        }
        if (srcSize.width < 0 || srcSize.height < 0) {
            throw IllegalArgumentException("Failed requirement.")
        }
        if (srcSize.width > image.width ||
            srcSize.height > image.height) {
            throw IllegalArgumentException("Failed requirement.")
        }
        return srcSize
    }

    /**
     * @see Painter.applyAlpha
     */
    override fun applyAlpha(alpha: Float): Boolean {
        // Returning true tells Painter the alpha is handled here, so Painter does not store it or
        // draw through a layer.
        this.alpha = alpha
        return true
    }

    /**
     * @see Painter.applyColorFilter
     */
    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        // Returning true keeps Painter from putting the filter in its own paint layer.
        this.colorFilter = colorFilter
        return true
    }

    /**
     * Only the source, region and filter quality are compared. Alpha and colorFilter do not take
     * part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false
        return true
    }

    /**
     * Uses the same fields as equals, so equal painters hash alike.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=$srcOffset, " +
            "srcSize=$srcSize, " +
            "filterQuality=$filterQuality)"
    }

    /**
     * Intrinsic size of the underlying [image]
     */
    override fun getIntrinsicSize(): geometry.Size = intrinsicSize.toSize()

    /**
     * Draw the underlying [image] into the provided [DrawScope], scaled to the scope's size
     */
    override fun onDraw(drawScope: DrawScope) {
        // Rounds the scope's float size to whole pixels; 10.4 x 20.5 becomes 10 x 21. The source
        // region is stretched to fit.
        drawScope.drawImage(
            image,
            srcOffset,
            srcSize,
            dstSize = IntSize(Math.round(drawScope.size.width), Math.round(drawScope.size.height)),
            alpha = alpha, colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    /**
     * Not a constructor parameter; changing it alters equals and hashCode.
     */
    fun setFilterQuality(filterQuality: FilterQuality) {
        this.filterQuality = filterQuality
    }
}
