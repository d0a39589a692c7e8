package app.res

import resources.R

/**
 * The colour resources that the decision dialog uses when the caller gives none.
 */
object Defaults {
    val iconTint: Int = R.color.dialog_icon_tint
    val subtitleHighlightColor: Int = R.color.dialog_subtitle_highlight
}
