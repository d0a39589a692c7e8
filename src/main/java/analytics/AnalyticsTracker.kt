package analytics

import analyticssdk.AnalyticsClient
import android.app.Application
import android.content.Context
import app.analytics.Tracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hands each event to the analytics client under the event's class name, with its params and user
 * properties. Sends nothing while tracking is off or no key is configured.
 */
class AnalyticsTracker(
    isTrackingEnabled: Boolean,
    private val apiKey: String,
    private val client: AnalyticsClient,
    private val context: Context,
    private val application: Application,
    private val scope: CoroutineScope,
) : Tracker {

    private val enabled = isTrackingEnabled && apiKey.isNotBlank()

    init {
        if (enabled) client.withContext(context, apiKey).withApplication(application)
    }

    override fun track(event: AnalyticsEvent) {
        if (!enabled) return
        val name = event::class.simpleName ?: return
        scope.launch { client.logEvent(name, event.params, event.userProperties) }
    }
}
