package events

import analytics.AnalyticsEvent

/**
 * Result of one telematics active search: its status, how long it took in milliseconds, and why it
 * failed (empty on success).
 */
class ActiveSearchEvent(
    private val status: Status,
    private val duration: Long,
    private val errorReason: String
) : AnalyticsEvent {

    enum class Status { SUCCEED, FAILED }

    override val params: Map<String, String>
        get() = mapOf("Status" to status.name, "Duration" to duration.toString(), "Error reason" to errorReason)
}
