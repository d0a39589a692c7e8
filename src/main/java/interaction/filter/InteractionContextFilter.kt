package interaction.filter

/**
 * Decides whether an interaction is accepted.
 */
internal fun interface InteractionContextFilter {

    /**
     * Returning false rejects the interaction; lambdas can implement this fun interface.
     */
    fun accepts(context: InteractionContext): Boolean
}
