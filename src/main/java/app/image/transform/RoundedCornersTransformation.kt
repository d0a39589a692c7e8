/*
 * Draws a Glide bitmap with its top two corners rounded by roundingRadius, keeping the source's
 * size and ignoring outWidth and outHeight. transform fills a path on a pooled ARGB_8888 bitmap,
 * painting source pixels through a clamped BitmapShader. The cache key, equals and hashCode all
 * use the class name plus roundingRadius, so transformations with the same radius match.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

class RoundedCornersTransformation(
    private val roundingRadius: Int
) : BitmapTransformation() {
    private val id: String = RoundedCornersTransformation::class.java.name
    private val idBytes: ByteArray = id.toByteArray(Key.CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        // Writes the radius as four big-endian bytes after the name bytes, so radius 16 adds 00 00
        // 00 10 and each radius gets its own disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array())
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width: Int = toTransform.width
        val height: Int = toTransform.height

        val bitmap: Bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Only the top corners are rounded; the bottom edge stays square.
        val path = Path()
        // Traces clockwise from the bottom-left, up the left edge, across the top and down the
        // right edge; close() draws the straight bottom edge.
        path.moveTo(0f, height.toFloat())
        path.lineTo(0f, roundingRadius.toFloat())
        // Uses the corner as the control point, so each corner is a quadratic curve rather than a
        // circular arc.
        path.quadTo(0f, 0f, roundingRadius.toFloat(), 0f)
        path.lineTo(width.toFloat() - roundingRadius, 0f)
        path.quadTo(width.toFloat(), 0f, width.toFloat(), roundingRadius.toFloat())
        path.lineTo(width.toFloat(), height.toFloat())
        path.close()

        canvas.drawPath(path, paint)
        return bitmap
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return other != null && this::class.java == other::class.java && roundingRadius == (other as RoundedCornersTransformation).roundingRadius
    }

    override fun hashCode(): Int {
        return Util.hashCode(id.hashCode(), Util.hashCode(roundingRadius))
    }
}
