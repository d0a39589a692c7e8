package app.analytics

import analytics.AnalyticsEvent

/**
 * Sends analytics events.
 */
interface Tracker {
    fun track(event: AnalyticsEvent)
}
