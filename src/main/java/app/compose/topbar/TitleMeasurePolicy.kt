/*
 * Measures the title once and reports a layout as wide as the maximum width. It hands placement to
 * TitleOffsetLayout, so the title shifts as the scroll state changes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.topbar

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Serves as the function given to Modifier.layout. It keeps the scroll behavior so that each
 * placement reads the current collapsed fraction.
 */
internal class TitleMeasurePolicy(
        private val scrollBehavior: TopAppBarScrollBehavior
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
            layoutScope: MeasureScope,
            measurable: Measurable,
            constraints: Constraints
    ): MeasureResult {

        val placeable = measurable.measure(constraints)

        // Taking the incoming maximum width instead of the text width leaves free space for
        // TitleOffsetLayout to move the title into. The height follows the text.
        return layoutScope.layout(
                width = constraints.maxWidth,
                height = placeable.height,
                placementBlock = TitleOffsetLayout(scrollBehavior, constraints, placeable)
        )
    }
}
