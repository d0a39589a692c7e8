/*
 * Sends each log call to every AnalyticsLogger in the given list whose isEnabled returns true when
 * the call is made.
 */
package app.logging

import analytics.AnalyticsLogger

class LoggerComposite(private val loggerProviders: List<AnalyticsLogger>)
    : Logger2 {

    /**
     * isEnabled is checked again on every call, so a logger can be turned on or off without
     * rebuilding the composite; an empty list makes every call do nothing.
     */
    private fun dispatchToEnabled(
        loggers: List<AnalyticsLogger>, logCall: AnalyticsLogger.() -> Unit
    ) {
        loggers.filter { it.isEnabled() }.forEach(logCall)
    }

    override fun logWtf(message: String, attributes: Map<String, String>) {
        dispatchToEnabled(loggerProviders) { logError(message, attributes) }
    }

    override fun logError(message: String, attributes: Map<String, String>) {
        dispatchToEnabled(loggerProviders) { logError(message, attributes) }
    }

    override fun logDebug(message: String, attributes: Map<String, String>) {
        dispatchToEnabled(loggerProviders) { logError(message, attributes) }
    }
}
