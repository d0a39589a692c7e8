package app.ui.modifier

import androidx.compose.ui.unit.Dp as h_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import n0.R0_2
import androidx.compose.ui.graphics.PathEffect as V0_2
import n0.Y_2
import androidx.compose.ui.graphics.Shape as h1_2
import androidx.compose.ui.graphics.StrokeCap as j1_2
import androidx.compose.ui.graphics.drawscope.Stroke as k_2

private val DefaultStrokeWidth: Float = h_2.j(1)
private val DefaultDashLength: Float = h_2.j(5.0f)
private val DefaultGapLength: Float = h_2.j(5.0f)

/**
 * Draws the content, then a dashed outline of [shape] on top of it.
 */
fun Modifier.dashedBorder(
    color: Long,
    shape: h1_2,
    strokeWidth: Float = DefaultStrokeWidth,
    dashLength: Float = DefaultDashLength,
    gapLength: Float = DefaultGapLength,
    cap: Int = j1_2.a.b()
): Modifier = drawWithContent {
    // The outline is rebuilt on every draw, so it follows the current layout direction.
    val outline = shape.a(c(), layoutDirection, this)
    val path = Y_2.a().apply { R0_2.a(this, outline) }
    val scaledStrokeWidth = z1(strokeWidth)
    // Dash and gap lengths pass through the same z1 conversion as the stroke width, keeping the
    // pattern in proportion.
    val pathEffect = V0_2.a.a(floatArrayOf(z1(dashLength), z1(gapLength)), 0f)
    val stroke = k_2(
        width = scaledStrokeWidth,
        cap = cap,
        pathEffect = pathEffect
    )
    Q1()
    J0(path, color, style = stroke)
}
