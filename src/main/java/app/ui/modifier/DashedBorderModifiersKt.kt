package app.ui.modifier

import androidx.compose.ui.unit.Dp as h_2
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.PathEffect as V0_2
import androidx.compose.ui.graphics.Shape as h1_2
import androidx.compose.ui.graphics.StrokeCap as j1_2
import androidx.compose.ui.graphics.drawscope.Stroke as k_2

private val DefaultStrokeWidth: h_2 = 1.dp
private val DefaultDashLength: h_2 = 5.0f.dp
private val DefaultGapLength: h_2 = 5.0f.dp

/**
 * Draws the content, then a dashed outline of [shape] on top of it.
 */
fun Modifier.dashedBorder(
    color: Color,
    shape: h1_2,
    strokeWidth: h_2 = DefaultStrokeWidth,
    dashLength: h_2 = DefaultDashLength,
    gapLength: h_2 = DefaultGapLength,
    cap: j1_2 = j1_2.Butt
): Modifier = drawWithContent {
    // The outline is rebuilt on every draw, so it follows the current layout direction.
    val outline = shape.createOutline(size, layoutDirection, this)
    val path = Path().apply { addOutline(outline) }
    val scaledStrokeWidth = strokeWidth.toPx()
    // Dash and gap lengths pass through the same z1 conversion as the stroke width, keeping the
    // pattern in proportion.
    val pathEffect = V0_2.dashPathEffect(floatArrayOf(dashLength.toPx(), gapLength.toPx()), 0f)
    val stroke = k_2(
        width = scaledStrokeWidth,
        cap = cap,
        pathEffect = pathEffect
    )
    drawContent()
    drawPath(path, color, style = stroke)
}
