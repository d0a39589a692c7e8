/*
 * An analytics event and tagged screen that adds no members of its own.
 */
package app.analytics

import analytics.AnalyticsEvent
import app.screen.TaggedScreen

internal class EmptyTrackingEvent : AnalyticsEvent, TaggedScreen
