package app.analytics

import analytics.AnalyticsEvent

/**
 * Static entry to send an event through a tracker.
 */
object Analytics {

    fun track(event: AnalyticsEvent, tracker: Tracker) = tracker.track(event)

    fun logEvent(event: AnalyticsEvent, tracker: Tracker) = tracker.track(event)
}
