package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * The drawable with the given resource id, themed for this context, or null when it cannot be loaded.
 */
fun Context.getDrawableResource(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)
