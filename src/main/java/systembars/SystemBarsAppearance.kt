package systembars

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The insets controller of the window that shows the current view, or null when the view is not
 * in an activity's window.
 */
@Composable
fun rememberSystemBarsAppearance(): WindowInsetsControllerCompat? {
    val view = LocalView.current
    return remember(view) {
        var context = view.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        (context as? Activity)?.window?.let { WindowCompat.getInsetsController(it, view) }
    }
}

/**
 * Sets whether the status and navigation bars draw dark icons (for a light background).
 */
@Composable
fun SystemBarsAppearance(controller: WindowInsetsControllerCompat?, darkIcons: Boolean) {
    SideEffect {
        controller?.isAppearanceLightStatusBars = darkIcons
        controller?.isAppearanceLightNavigationBars = darkIcons
    }
}
