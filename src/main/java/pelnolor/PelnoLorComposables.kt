/*
 * Supplies a reusable lazy-list item lambda that renders HeaderItem with 8dp vertical padding, for
 * use inside LazyColumn-style item builders.
 */
package pelnolor

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PelnoLorComposables {
    // List item showing the header with vertical spacing
    val content: @Composable LazyItemScope.() -> Unit = {
        HeaderItem(modifier = Modifier.padding(vertical = 8.dp))
    }

}
