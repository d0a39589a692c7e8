/*
 * Reads the path elements of a vector drawable's XML, keeping those with an android:name as
 * fill-colour holders, and loads the same resource as a drawable, shown in the optional image
 * view. Callers pick paths by name prefix and set their fillColor; getVectorDrawable then tints
 * the whole drawable with the last non-zero fill, passed through SvgColorReplacer.
 */
package com.welnolin.idcheckio.sdk.utils.svg

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import org.xmlpull.v1.XmlPullParser

/**
 * Finds the named paths of a vector drawable resource. The drawable it returns is tinted with the
 * fill colour last set on one of its paths, and it is shown in [imageView] when one is given.
 */
class VectorChildFinder(private val context: Context, @DrawableRes private val drawableRes: Int, private val imageView: ImageView?) {

    /**
     * Read once, at construction; every entry starts with fill and stroke 0, which
     * getVectorDrawable treats as unset.
     */
    private val paths: List<VectorDrawableCompat.VFullPath> = readPaths()

    private val drawable: Drawable? = ContextCompat.getDrawable(context, drawableRes)?.also { imageView?.setImageDrawable(it) }

    fun findPathByNameThatStartWith(prefix: String): List<VectorDrawableCompat.VFullPath> =
        paths.filter { it.name.startsWith(prefix) }

    fun getVectorDrawable(): Drawable? {
        // Example: fills [0, A, 0, B] give B; if all are zero, the drawable is returned untinted.
        val fill = paths.map { it.fillColor }.lastOrNull { it != 0 } ?: return drawable
        drawable?.colorFilter = PorterDuffColorFilter(SvgColorReplacer.replace(fill), PorterDuff.Mode.SRC_IN)
        return drawable
    }

    private fun readPaths(): List<VectorDrawableCompat.VFullPath> {
        // Only resources of type drawable are parsed; other types, or XML that fails to open, give
        // no paths.
        if (context.resources.getResourceTypeName(drawableRes) != "drawable") return emptyList()
        val parser: XmlResourceParser = try {
            context.resources.getXml(drawableRes)
        } catch (e: Exception) {
            return emptyList()
        }
        val found = ArrayList<VectorDrawableCompat.VFullPath>()
        parser.use {
            while (it.next() != XmlPullParser.END_DOCUMENT) {
                if (it.eventType == XmlPullParser.START_TAG && it.name == "path") {
                    val name = it.getAttributeValue(ANDROID_NS, "name") ?: continue
                    found.add(VectorDrawableCompat.VFullPath(name, 0, 0))
                }
            }
        }
        return found
    }

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
