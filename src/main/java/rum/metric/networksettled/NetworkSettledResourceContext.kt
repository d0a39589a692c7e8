package rum.metric.networksettled

/**
 * Contains context information for resource events used in network settlement evaluation
 * @property viewCreatedTimestamp Timestamp in nanoseconds when the active view was created,
 * or null if no active view exists
 */
data class NetworkSettledResourceContext(val resourceId: String, val eventCreatedAtNanos: Long, val viewCreatedTimestamp: Long?)
