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
   * User and service ids are read once here, when this logger is constructed.
   */
  private val client = buildClient()


  override fun logEvent(message: String, attributes: Map<String, String>) {
    client.h(message, null, attributes)
  }

  override fun logWarning(message: String, attributes: Map<String, String>) {
    client.e(message, null, attributes)
  }

  override fun logError(message: String, attributes: Map<String, String>) {
    client.d(message, null, attributes)
  }

  /**
   * Always reports enabled; there is no switch to turn logging off.
   */
  override fun isEnabled(): Boolean = true

  // Client builder

  private fun buildClient(): com.datadog.android.log.Logger {
    com.datadog.android.log.Logs.enable(
      com.datadog.android.log.LogsConfiguration.Builder()
        .a()
    )
    val logger = com.datadog.android.log.Logger.Builder()
      .f(true)
      .e(false)
      .d(true)
      .g(100f)
      .a()
    // A missing user id or service id is sent as an empty string.
    logger.a(APP_USER_ID_ATTRIBUTE, sessionPreferences.userId.orEmpty())
    logger.a(APP_SERVICE_ID_ATTRIBUTE, sessionPreferences.userService?.id.orEmpty())
    logger.a(APP_MOBILE_NAME_ATTRIBUTE, mobileAppName)
    logger.b(PROJECT_TAG_KEY, ORIGIN_NAME)
    return logger
  }
}
