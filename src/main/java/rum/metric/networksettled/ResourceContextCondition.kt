package rum.metric.networksettled

/**
 * Implementations decide whether a resource event counts, given its timing relative to the view.
 */
interface ResourceContextCondition {
    /**
     * Checks if the given context satisfies this condition
     * @return true if the context meets the condition, false otherwise
     */
    fun accepts(context: NetworkSettledResourceContext): Boolean
}
