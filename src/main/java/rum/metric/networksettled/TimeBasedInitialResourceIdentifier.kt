package rum.metric.networksettled

import java.util.concurrent.TimeUnit

/**
 * Identifies resources that occur immediately after a view starts, using a time threshold
 * @param timeThresholdInMilliseconds Time threshold in milliseconds from view creation (default: 100ms)
 */
class TimeBasedInitialResourceIdentifier(
    timeThresholdInMilliseconds: Long = 100
) : ResourceContextCondition {

    // Convert milliseconds to nanoseconds for internal calculations
    private val timeThresholdNanos: Long = TimeUnit.MILLISECONDS.toNanos(timeThresholdInMilliseconds)

    /**
     * Determines if this resource event is considered an "initial" resource
     * @param context Context information for the resource including timestamps
     * @return true if the resource creation time is within the threshold from view creation
     */
    override fun accepts(context: NetworkSettledResourceContext): Boolean {
        // Can't determine if resource is initial without view creation timestamp
        val viewCreated = context.viewCreatedTimestamp ?: return false
        // Calculate time elapsed since view creation
        val timeElapsedNanos = context.eventCreatedAtNanos - viewCreated
        // Return true if resource occurred within the time threshold
        return timeElapsedNanos < timeThresholdNanos
    }

    /**
     * Equality based on the time threshold value
     * Two TimeBasedInitialResourceIdentifier instances are equal if they have the same time threshold
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so a subclass instance never equals this one, even with the same
        // threshold.
        if (javaClass != other?.javaClass) return false
        other as TimeBasedInitialResourceIdentifier
        // Compares the converted nanoseconds. The default 100 ms becomes 100_000_000 ns, and
        // accepts uses a strict less-than, so a resource 99 ms after view creation is initial and
        // one at exactly 100 ms is not. toNanos saturates at Long.MAX_VALUE, so very large
        // thresholds compare equal.
        return timeThresholdNanos == other.timeThresholdNanos
    }

    /**
     * Hash code based on the time threshold value
     */
    override fun hashCode(): Int {
        // Derived from the same nanosecond value as equals, keeping the two consistent.
        return timeThresholdNanos.hashCode()
    }

    companion object
}
