package rum.metric.networksettled

/**
 * Condition that never matches any context - used as an "ignore all" condition
 */
class NeverSettledCondition : ResourceContextCondition {

    /**
     * Always returns false, meaning this condition never matches any context
     */
    override fun accepts(context: NetworkSettledResourceContext): Boolean {
        // The context is not read, so a missing view timestamp changes nothing.
        return false
    }
}
