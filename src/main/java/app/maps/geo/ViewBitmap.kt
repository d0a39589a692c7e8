/*
 * Renders a view that is not attached to a window into a bitmap by measuring it without size
 * limits, laying it out at its natural size and drawing it onto a transparent bitmap of that size.
 */
package app.maps.geo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

fun View.toBitmap(bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap {
    measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val measuredWidth = measuredWidth
    val measuredHeight = measuredHeight
    // Layout must follow measure so that drawing uses the measured size; a view that measures zero
    // wide or tall makes createBitmap throw.
    layout(0, 0, measuredWidth, measuredHeight)
    val bitmap = Bitmap.createBitmap(
        measuredWidth,
        measuredHeight,
        bitmapConfig
    )
    bitmap.eraseColor(Color.TRANSPARENT)
    draw(Canvas(bitmap))
    return bitmap
}
