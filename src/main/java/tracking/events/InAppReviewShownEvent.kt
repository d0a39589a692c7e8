package tracking.events

import analytics.AnalyticsEvent

/**
 * The in-app review flow was shown to the user.
 */
class InAppReviewShownEvent : AnalyticsEvent
