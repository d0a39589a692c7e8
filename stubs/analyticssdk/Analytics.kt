// Stand-in for the product-analytics SDK that the tracking module sets up (not served by a
// registry): an analytics service, not rebuilt. Its one client keeps the key and the application
// that it was set up with, and sends nothing anywhere.
package analyticssdk

import android.app.Application
import android.content.Context

object Analytics {
    private val client = AnalyticsClient()

    fun client(): AnalyticsClient = client
}

class AnalyticsClient internal constructor() {
    var apiKey: String? = null
        private set
    var application: Application? = null
        private set

    fun withContext(context: Context, apiKey: String): AnalyticsClient = apply { this.apiKey = apiKey }

    fun withApplication(application: Application): AnalyticsClient = apply { this.application = application }

    /** The SDK would upload the event; this stand-in sends and keeps nothing. */
    fun logEvent(eventType: String, eventProperties: Map<String, String>, userProperties: Map<String, String>) {}
}
