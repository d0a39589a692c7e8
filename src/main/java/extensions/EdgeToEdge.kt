package extensions

import androidx.activity.ComponentActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Lays an activity's content out behind the system bars, padding its content view by the bars'
 * insets and handing those insets on to [setup]'s block each time they change.
 */
object EdgeToEdge {
    fun setup(activity: ComponentActivity, onInsets: (Insets) -> Unit) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        val content = activity.findViewById<android.view.View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(content) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            onInsets(insets)
            windowInsets
        }
        ViewCompat.requestApplyInsets(content)
    }
}
