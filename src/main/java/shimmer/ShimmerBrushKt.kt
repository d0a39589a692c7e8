package shimmer

import androidx.compose.runtime.Composer as l_2
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.State as y1_2

import app.theme.DesignSystemTheme

import androidx.compose.ui.geometry.Offset

import androidx.compose.ui.graphics.Brush as l0_2
import androidx.compose.ui.graphics.Color as v0_2

import androidx.compose.animation.core.InfiniteRepeatableSpec as M_2
import androidx.compose.animation.core.InfiniteTransition as N_2
import animation.core.O_2
import androidx.compose.animation.core.RepeatMode as a0_2
import animation.core.j_2

/**
 * Bit flags in defaults pick 1200 or targetValue here; the caller's changed mask is reused below
 * for the animation call.
 */
public fun shimmerBrush(showShimmer: Boolean, targetValue: Float, composer: l_2, changed: Int, defaults: Int): l0_2 {
    composer.x(-136002476)
    // Bits 0 and 1 of defaults mark parameters that were left at their default values
    val shimmerEnabled = if ((defaults and 1) != 0) true else showShimmer
    val animationTarget = if ((defaults and 2) != 0) 1200.0f else targetValue
    if (isTraceInProgress()) {
        traceEventStart(-136002476, changed, -1, "com.example.android.core.ui.compose.components.brush.shimmerBrush (ShimmerBrush.kt:28)")
    }

    val brush = if (shimmerEnabled) {
        // Base, highlight, base: the highlight sits mid-gradient with the base colour at both
        // ends.
        val list = listOf(
            v0_2.g(DesignSystemTheme.getColorScheme(composer, 6).getShimmerBase()),
            v0_2.g(DesignSystemTheme.getColorScheme(composer, 6).getShimmerHighlight()),
            v0_2.g(DesignSystemTheme.getColorScheme(composer, 6).getShimmerBase())
        )
        val translateAnimation: y1_2<Float> = O_2.a(
            O_2.c("shimmerTransition", composer, 6, 0), 0.0f, animationTarget,
            j_2.e(j_2.j(1200, 0, null, 6, null), a0_2.Restart, 0L, 4, null), "shimmerAnimation", composer,
            ((changed shl 3) and 0x380) or (N_2.f or 0x6030) or (M_2.d shl 9), 0
        )
        // Both coordinates of the end point read the same animated value, so the end point moves
        // every frame that value changes.
        l0_2.a_2.b(l0_2.b, list, androidx.compose.ui.geometry.Offset.Zero, Offset(translateAnimation.value, translateAnimation.value), 0, 8, null)
    } else {
        // When disabled, both colours are the same and nothing is animated.
        val list = listOf(v0_2.g(v0_2.b.d()), v0_2.g(v0_2.b.d()))
        l0_2.a_2.b(l0_2.b, list, androidx.compose.ui.geometry.Offset.Zero, androidx.compose.ui.geometry.Offset.Zero, 0, 8, null)
    }
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    // Reached on both branches, matching the composer.x call made on entry.
    composer.Q()
    return brush
}
