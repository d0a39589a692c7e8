package ui.res

import resources.R

/**
 * The colours of the pass selection list.
 */
object ColorRes {
    val error: Int = R.color.multi_passes_error
    val onSurface: Int = R.color.multi_passes_on_surface
    val secondaryText: Int = R.color.multi_passes_secondary_text
}
