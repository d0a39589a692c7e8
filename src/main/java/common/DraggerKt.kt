/*
 * Draws a small rounded drag handle centred at the top of a box and provides a matching header
 * modifier for that box. `draggerBoxModifier` gives a full-width, 24dp-tall strip with a
 * top-rounded surface background, and it can be passed as `DraggerBox`'s modifier.
 */
package common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.DesignSystemTheme

/**
 * A visual dragger box component that indicates draggable content.
 */
@Composable
fun DraggerBox(
    modifier: Modifier = Modifier,
    showDragger: Boolean = true
){
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ){
        // When false, the box is still laid out with whatever size and background the modifier
        // gives, just without the handle.
        if (showDragger) {
            // A 36×4dp pill: the 8dp corner radius is more than half the height, so both ends are
            // fully round.
            Spacer(
                Modifier
                    .height(4.dp)
                    .width(36.dp)
                    .background(
                        color = DesignSystemTheme.colorScheme.dragHandle,
                        RoundedCornerShape(8.dp)
                    )
            )
        }
    }
}

/**
 * The standard modifier for dragger boxes.
 * Provides full width, a fixed height and a background rounded at the top.
 */
val draggerBoxModifier: Modifier
    /**
     * The getter must be composable because it reads `MaterialTheme.colorScheme`, and it builds a
     * new modifier on each read.
     */
    @Composable
    get() = Modifier
        .fillMaxWidth()
        .height(24.dp)
        .background(
            MaterialTheme.colorScheme.surface,
            RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        )
