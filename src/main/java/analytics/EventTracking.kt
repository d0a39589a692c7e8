package analytics

import app.analytics.Tracker

/**
 * Hands this event to tracker.
 */
fun AnalyticsEvent.bindPaired(tracker: Tracker) = tracker.track(this)
