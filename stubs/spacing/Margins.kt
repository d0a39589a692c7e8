// Stand-in for the design system's spacing (a vendor UI kit that no registry serves): margins in dp
// set on a view's layout parameters, and the row divider, which a plain view does not draw.
package spacing

import android.view.View
import android.view.ViewGroup

data class Margins(val start: Int, val top: Int, val end: Int, val bottom: Int = 0)

object PassRepository {
    const val NO_SPACING = 0
    const val SPACING_SM = 8
    const val SPACING_MD = 16
}

fun View.setMargins(margins: Margins) {
    val density = resources.displayMetrics.density
    val params = (layoutParams as? ViewGroup.MarginLayoutParams)
        ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.marginStart = (margins.start * density).toInt()
    params.topMargin = (margins.top * density).toInt()
    params.marginEnd = (margins.end * density).toInt()
    params.bottomMargin = (margins.bottom * density).toInt()
    layoutParams = params
}

fun View.setDivider(visible: Boolean) {}
