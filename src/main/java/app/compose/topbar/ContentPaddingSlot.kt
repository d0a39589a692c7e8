/*
 * Fills a full-width column with 101 identical text rows. The column sits inside the padding
 * passed in, and each row carries 16dp of padding of its own.
 */
package app.compose.topbar

import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Scrollable sample content laid out inside the given padding
@Composable
internal fun ContentPaddingSlot(contentPadding: PaddingValues) {
    // Padding comes before verticalScroll in the chain, so the inset stays outside the scrolling
    // area and only the rows inside it scroll.
    Column(
            modifier = Modifier.padding(contentPadding)
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
    ) { repeat(101) { _ ->
        Text(
                text = "Hello World",
                modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
    }
    }
}
