/*
 * Builds a remembered MutableInteractionSource that runs the given action whenever a press on it
 * is released. The source is returned to be passed to a component that emits press interactions.
 */
package app.ui.interaction

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

@Composable
fun createAnInteractionSourceOnReleasePressInteraction(
    action: () -> Unit
): MutableInteractionSource {
    // remember keeps the same source across recompositions, so the LaunchedEffect keyed on it is
    // not restarted.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Runs the action each time a press is released
    LaunchedEffect(interactionSource) {
        // Only a Release triggers the action. Press and Cancel are ignored, so a cancelled press
        // does not run it.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Release -> action()
            }
        }
    }
    return interactionSource
}
