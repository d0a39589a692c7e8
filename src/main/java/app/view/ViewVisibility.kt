package app.view

import android.view.View
import extensions.gone as goneView
import extensions.hide as hideView
import extensions.show as showView

/**
 * Shows and hides views, for the callers that name the view as an argument.
 */
object ViewVisibility {
    fun show(view: View) = view.showView()

    fun hide(view: View) = view.hideView()

    fun gone(view: View) = view.goneView()
}
