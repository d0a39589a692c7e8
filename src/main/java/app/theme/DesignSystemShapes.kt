package app.theme

import androidx.compose.ui.graphics.Shape

/**
 * The design system's shapes, read through [DesignSystemTheme.shapes]; [top] is the shape of
 * surfaces anchored to the bottom edge (rounded top corners).
 */
data class DesignSystemShapes(
    val top: Shape
)
