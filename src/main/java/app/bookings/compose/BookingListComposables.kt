/*
 * Supplies the booking list screen body as a composable lambda with AnimatedVisibilityScope as
 * receiver, so it runs inside an animated visibility container.
 */
package app.bookings.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object BookingListComposables {

    /**
     * The placeholder fills the available height, with 16 dp of padding on each side.
     */
    internal val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        PlaceHolderContent(
            modifier = Modifier
                .fillMaxHeight()
                .padding(
                    horizontal = 16.dp
                )
        )
    }
}
