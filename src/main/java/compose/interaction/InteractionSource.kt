/*
 * Read-only view that exposes a stream of UI interactions for observers to collect.
 */
package compose.interaction

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.flow.Flow

interface InteractionSource {

    val interactions: Flow<Interaction>
}
