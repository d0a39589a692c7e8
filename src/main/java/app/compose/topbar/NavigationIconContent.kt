/*
 * Draws the vector icon that iconResForNavigation picks for the given navigation type.
 */
package app.compose.topbar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

@Composable
internal fun NavigationIconContent(navigationType: NavigationType) {
    // A null contentDescription gives the icon no accessibility label of its own.
    Icon(
            imageVector = ImageVector.vectorResource(iconResForNavigation(navigationType)),
            contentDescription = null
    )
}
