/*
 * Interaction source backed by a shared flow with no replay, so collectors see only interactions
 * emitted after they subscribe.
 */
package compose.interaction

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class MutableInteractionSourceImpl : MutableInteractionSource {
    /**
     * Sixteen slots with DROP_OLDEST mean emitters never suspend, and slow collectors lose the
     * oldest items.
     */
    override val interactions = MutableSharedFlow<Interaction>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun tryEmit(interaction: Interaction): Boolean = interactions.tryEmit(interaction)

    override suspend fun emit(interaction: Interaction) = interactions.emit(interaction)
}
