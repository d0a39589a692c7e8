/*
 * Composable pressed flag. An effect keyed to the source collects interactions, tracks Press
 * events not yet ended by a Cancel or Release, and reports true while any remain.
 */
package compose.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun InteractionSource.collectIsPressedAsState(): State<Boolean> {
    val isPressed = remember { mutableStateOf(false) }
    LaunchedEffect(this) {
        val pressInteractions = mutableListOf<PressInteraction.Press>()
        interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> pressInteractions += interaction
                is PressInteraction.Cancel -> pressInteractions -= interaction.press
                is PressInteraction.Release -> pressInteractions -= interaction.press
            }
            // For example, after two presses and one release, one entry remains and the flag stays
            // true.
            isPressed.value = pressInteractions.isNotEmpty()
        }
    }
    return isPressed
}
