/*
 * Places the measured title horizontally by how far the app bar has collapsed, reading the
 * fraction each time placement runs.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.topbar

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal class TitleOffsetLayout(
        private val scrollBehavior: TopAppBarScrollBehavior,
        private val constraints: Constraints,
        private val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(
            layout: Placeable.PlacementScope
    ) {
        // The fraction runs from 0 when the bar is expanded to 1 when it is collapsed.
        val fraction = scrollBehavior.state.collapsedFraction

        // Shifts the title by the state's fraction of half the free width
        val x = ((constraints.maxWidth - placeable.width) / 2 * fraction).toInt()
        // With maxWidth 400 and title width 200, x is 100 * fraction: 0 when expanded, 50 at 0.5
        // and 100 when collapsed, which centres the title. placeRelative mirrors x in
        // right-to-left layouts.
        with(layout) { placeable.placeRelative(x, 0) }
    }
}
