package analytics

/**
 * An event sent to analytics: its parameters and the user properties set with it, both empty
 * unless the event gives them.
 */
interface AnalyticsEvent {
    val params: Map<String, String>
        get() = emptyMap()

    val userProperties: Map<String, String>
        get() = emptyMap()
}
