/*
 * Holds composable lambdas as shared instances: lambda1 fills the app bar's actions row, and
 * lambda2 lays out content inside the given padding.
 */
package app.compose.topbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ToolbarComposableSingletons {
    val lambda1: @Composable RowScope.() -> Unit = { LargeTopAppBarSlot() }

    val lambda2: @Composable (PaddingValues) -> Unit = { contentPadding -> ContentPaddingSlot(contentPadding) }
}
