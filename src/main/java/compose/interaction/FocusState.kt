/*
 * Composable that turns an interaction stream into a focus flag. An effect keyed to the source
 * collects interactions, keeps each Focus until the Unfocus carrying it arrives, and reports true
 * while any Focus is still open.
 */
package compose.interaction

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun InteractionSource.collectIsFocusedAsState(): State<Boolean> {
    val isFocused = remember { mutableStateOf(false) }
    // Keying on the source restarts collection with an empty list whenever a different source is
    // passed.
    LaunchedEffect(this) {
        val focusInteractions = mutableListOf<FocusInteraction.Focus>()
        interactions.collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> focusInteractions += interaction
                is FocusInteraction.Unfocus -> focusInteractions -= interaction.focus
            }
            isFocused.value = focusInteractions.isNotEmpty()
        }
    }
    return isFocused
}
