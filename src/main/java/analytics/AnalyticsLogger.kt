/*
 * Contract for logging messages with string attributes at three severities, plus an enabled flag.
 */
package analytics

interface AnalyticsLogger {
  fun logEvent(message: String, attributes: Map<String, String>)
  fun logWarning(message: String, attributes: Map<String, String>)
  fun logError(message: String, attributes: Map<String, String>)
  fun isEnabled(): Boolean
}
