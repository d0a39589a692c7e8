/*
 * Holds the data a filter inspects: view id, action type and creation time in nanoseconds.
 */
package interaction.filter

import event.ActionEvent.ActionType

internal data class InteractionContext(
    val viewId: String,
    val actionType: ActionType,
    val eventCreatedAtNanos: Long
)
