/*
 * Closed set of press interactions, where Cancel and Release each point back to the Press they
 * end.
 */
package compose.interaction

import androidx.compose.foundation.interaction.Interaction

sealed interface PressInteraction : Interaction {
    class Press(val pressPosition: Long) : PressInteraction

    class Cancel(val press: Press) : PressInteraction

    class Release(val press: Press) : PressInteraction
}
