/*
 * Strokes a dashed outline of a shape over a composable's content, rebuilding the path and dash
 * pattern in density-scaled pixels on every draw pass.
 */
package app.ui.modifier

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke

private val DefaultStrokeWidth: Dp = 1.dp
private val DefaultDashLength: Dp = 5.0f.dp
private val DefaultGapLength: Dp = 5.0f.dp

/**
 * Draws the content, then a dashed outline of [shape] on top of it.
 */
fun Modifier.dashedBorder(
    color: Color,
    shape: Shape,
    strokeWidth: Dp = DefaultStrokeWidth,
    dashLength: Dp = DefaultDashLength,
    gapLength: Dp = DefaultGapLength,
    cap: StrokeCap = StrokeCap.Butt
): Modifier = drawWithContent {
    // The outline is built from the current draw size, so the border tracks layout changes.
    val outline = shape.createOutline(size, layoutDirection, this)
    val path = Path().apply { addOutline(outline) }
    val scaledStrokeWidth = strokeWidth.toPx()
    // Intervals alternate dash and gap, starting with a dash at phase 0; at density 2 the 5dp
    // defaults become 10px each.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), gapLength.toPx()), 0f)
    val stroke = Stroke(
        width = scaledStrokeWidth,
        cap = cap,
        pathEffect = pathEffect
    )
    // Drawing content first keeps the dashes on top; reversed, content would cover them.
    drawContent()
    drawPath(path, color, style = stroke)
}
