/*
 * Callbacks for the stages of loading a drawable, each with an empty default body.
 */
package image.callback

import android.graphics.drawable.Drawable

internal interface DrawableListener {

    fun onLoadStarted(placeholder: Drawable?) {}

    fun onError(error: Drawable?) {}

    fun onSuccess(result: Drawable) {}

}
