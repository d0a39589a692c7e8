package app.theme

import android.annotation.SuppressLint
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * A CompositionLocal that exposes the current [DesignSystemShapes]
 *
 * Use [DesignSystemTheme.shapes] to read the current [DesignSystemShapes] value.
 */
@SuppressLint("ComposeCompositionLocalUsage")
val LocalShapes: ProvidableCompositionLocal<DesignSystemShapes> = staticCompositionLocalOf {
    // Fallback when no ancestor provides LocalShapes. GiravoltaTheme provides none, so callers
    // under it get this shape, with 16dp top corners and square bottom corners.
    DesignSystemShapes(
        top = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp
        )
    )
}
