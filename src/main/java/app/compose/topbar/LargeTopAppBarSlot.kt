/*
 * Reserves a fixed 48dp-wide empty space in a row, with nothing drawn in it.
 */
package app.compose.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Only callable within a RowScope, such as the app bar's actions row.
 */
@Composable
internal fun RowScope.LargeTopAppBarSlot() {
    Spacer(
        modifier = Modifier.width(48.dp)
    )
}
