package compose.interaction

import androidx.compose.foundation.interaction.Interaction

/**
 * Adds emitting to InteractionSource; tryEmit does not suspend, so it works outside a coroutine.
 */
interface MutableInteractionSource : InteractionSource {

    /**
     * Emit [interaction] into this [MutableInteractionSource].
     *
     * @return `true` if the value was emitted, `false` otherwise.
     */
    fun tryEmit(interaction: Interaction): Boolean

    /**
     * Emit [interaction] into this [MutableInteractionSource].
     */
    suspend fun emit(interaction: Interaction)
}
