package theme

import resources.R

/**
 * The colour resources that dialogs use when the caller gives none.
 */
object Defaults {
    val textTintColorId: Int = R.color.text_tint
    val textCaptionColorId: Int = R.color.text_caption
}
