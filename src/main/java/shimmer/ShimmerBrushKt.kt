/*
 * Builds a brush for loading placeholders. While showShimmer is true, an infinite transition moves
 * the gradient's end point along the diagonal, so a grey2, grey1, grey2 band sweeps across and
 * then starts again from the origin. Otherwise it returns a transparent gradient.
 */
package shimmer

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import app.theme.DesignSystemTheme

import androidx.compose.ui.geometry.Offset

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * A gradient that sweeps from the start to targetValue (1200 by default) once every 1200 ms while
 * showShimmer is on.
 */
@Composable
public fun shimmerBrush(showShimmer: Boolean = true, targetValue: Float = 1200.0f): Brush {
    val brush = if (showShimmer) {
        val list = listOf(
            DesignSystemTheme.colorScheme.grey2Color,
            DesignSystemTheme.colorScheme.grey1Color,
            DesignSystemTheme.colorScheme.grey2Color
        )
        // RepeatMode.Restart jumps back to 0 instead of reversing, and with the defaults the value
        // is 600 after 600 ms.
        val translateAnimation: State<Float> = rememberInfiniteTransition("shimmerTransition").animateFloat(
            0.0f, targetValue,
            infiniteRepeatable(tween(1200), RepeatMode.Restart), "shimmerAnimation"
        )
        // Both end coordinates use the animated value, so at 600 the gradient runs from (0,0) to
        // (600,600).
        Brush.linearGradient(list, Offset.Zero, Offset(translateAnimation.value, translateAnimation.value))
    } else {
        val list = listOf(Color.Transparent, Color.Transparent)
        // Both colors are transparent and the span has zero length, so the brush draws nothing
        // visible.
        Brush.linearGradient(list, Offset.Zero, Offset.Zero)
    }
    return brush
}
