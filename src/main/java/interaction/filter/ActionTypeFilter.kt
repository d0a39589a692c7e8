/*
 * Filters interactions by action type alone, ignoring view id and timestamp; the check is a lookup
 * in a fixed set.
 */
package interaction.filter

import event.ActionEvent.ActionType

/**
 * Accepts only interactions of the supported action types.
 */
internal class ActionTypeFilter : InteractionContextFilter {

    override fun accepts(context: InteractionContext): Boolean {
        return context.actionType in SUPPORTED_ACTION_TYPES
    }

    companion object {
        /**
         * Any action type not listed here is rejected.
         */
        private val SUPPORTED_ACTION_TYPES = setOf(
            ActionType.TAP,
            ActionType.SWIPE,
            ActionType.CLICK,
            ActionType.BACK
        )
    }
}
