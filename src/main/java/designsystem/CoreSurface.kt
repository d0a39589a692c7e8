package designsystem

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The design system's base container: a surface that paints nothing itself, so the content's own
 * backgrounds show, and that provides the theme's content colour to its children.
 */
@Composable
fun CoreSurface(content: @Composable () -> Unit) {
    Surface(color = Color.Transparent, content = content)
}
