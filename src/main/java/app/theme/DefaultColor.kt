package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The colour that DesignSystemSemanticColors gives a point of interest when none is set.
 */
fun defaultColor(): Color = Palette.getBlack()
