package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

/** The design system's icons that the app's composables name. */
object DesignIcons {
    val search: ImageVector get() = Icons.Filled.Search
    val clear: ImageVector get() = Icons.Filled.Clear
}
