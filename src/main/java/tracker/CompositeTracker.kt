package tracker

import analytics.AnalyticsEvent
import app.analytics.Tracker

/**
 * Hands each event to every tracker it holds, in list order.
 */
class CompositeTracker(private val trackers: List<Tracker>) : Tracker {
    override fun track(event: AnalyticsEvent) = trackers.forEach { it.track(event) }
}
