/*
 * Sends log messages through a Datadog logger that is built once when the object is constructed.
 * Events go out at info level, warnings at warn level and errors at error level. Every log carries
 * user, service and app-name attributes plus a project tag. The user and service values are read
 * from session storage only at build time, so later session changes are not picked up.
 */
package analytics

import app.config.requireConfiguration
import app.offline.SessionStorage

class AnalyticsLoggerImpl(
  private val sessionPreferences: SessionStorage,
  private val mobileAppName: String = requireConfiguration().appName
) : AnalyticsLogger {

  companion object {
    private const val PROJECT_TAG_KEY = "project"
    private const val APP_USER_ID_ATTRIBUTE = "APP_USER_ID"
    private const val APP_SERVICE_ID_ATTRIBUTE = "APP_SERVICE_ID"
    private const val APP_MOBILE_NAME_ATTRIBUTE = "APP_MOBILE_NAME"
    private const val ORIGIN_NAME = "mopedshare"
  }

  /**
   * Built during construction, so a missing user or service id stays an empty string for the life
   * of this instance.
   */
  private val client = buildClient()


  override fun logEvent(message: String, attributes: Map<String, String>) {
    client.i(message, null, attributes)
  }

  override fun logWarning(message: String, attributes: Map<String, String>) {
    client.w(message, null, attributes)
  }

  override fun logError(message: String, attributes: Map<String, String>) {
    client.e(message, null, attributes)
  }

  /**
   * Always true, because nothing here turns logging off.
   */
  override fun isEnabled(): Boolean = true

  // Client builder

  private fun buildClient(): com.datadog.android.log.Logger {
    // The Logs feature is enabled before the Logger is built. With a sample rate of 100, every log
    // is sent remotely, and each one is also echoed to Logcat.
    com.datadog.android.log.Logs.enable(
      com.datadog.android.log.LogsConfiguration.Builder()
        .build()
    )
    val logger = com.datadog.android.log.Logger.Builder()
      .setBundleWithTraceEnabled(true)
      .setNetworkInfoEnabled(false)
      .setLogcatLogsEnabled(true)
      .setRemoteSampleRate(100f)
      .build()
    logger.addAttribute(APP_USER_ID_ATTRIBUTE, sessionPreferences.userId.orEmpty())
    logger.addAttribute(APP_SERVICE_ID_ATTRIBUTE, sessionPreferences.selectedService?.id.orEmpty())
    logger.addAttribute(APP_MOBILE_NAME_ATTRIBUTE, mobileAppName)
    logger.addTag(PROJECT_TAG_KEY, ORIGIN_NAME)
    return logger
  }
}
