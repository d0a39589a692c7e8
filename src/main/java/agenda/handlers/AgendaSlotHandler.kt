/*
 * Declares a bodyless class that is both an AnalyticsEvent and a TaggedScreen.
 */
package agenda.handlers

import analytics.AnalyticsEvent
import app.screen.TaggedScreen

public class AgendaSlotHandler : AnalyticsEvent, TaggedScreen
