package ui.painter

import graphics.FilterQuality
import graphics.ImageBitmap
import unit.IntOffset
import unit.IntSize

/**
 * Constructs a [BitmapPainter] with the provided [image] as the source.
 */
fun createBitmapPainter(
    image: ImageBitmap,
    srcOffset: IntOffset = IntOffset.Zero,
    srcSize: IntSize = IntSize(image.width, image.height),
    filterQuality: FilterQuality = FilterQuality.LowQuality
): BitmapPainter {
    // Filter quality is set right after construction. Invalid offsets or sizes throw from the
    // constructor before that.
    return BitmapPainter(image, srcOffset, srcSize).apply { setFilterQuality(filterQuality) }
}
