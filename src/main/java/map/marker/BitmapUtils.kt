/*
 * Renders a drawable resource, bitmap or vector, into an ARGB_8888 bitmap at its intrinsic size,
 * called directly or as a Context extension.
 */
package map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat

/**
 * Draws a drawable resource (bitmap or vector) into a bitmap of its own size.
 */
internal object BitmapUtils {
    fun fromResource(context: Context, resId: Int): Bitmap {
        val drawable = requireNotNull(ContextCompat.getDrawable(context, resId)) { "No drawable $resId" }
        // A drawable with no intrinsic size reports -1, so it gets a 1×1 bitmap instead of making
        // createBitmap fail.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Without bounds the drawable would draw into an empty rectangle.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}

fun Context.drawableToBitmap(resId: Int): Bitmap = BitmapUtils.fromResource(this, resId)
