package app.dialog.res

import theme.Defaults

/**
 * The colours a message dialog uses when its caller gives none.
 */
object DialogDefaults {
    val ICON_TINT: Int = Defaults.textTintColorId
    val SUBTITLE_HIGHLIGHT_COLOR: Int = Defaults.textCaptionColorId
}
