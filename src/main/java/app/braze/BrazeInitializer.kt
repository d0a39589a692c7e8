package app.braze

import android.app.Application
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import app.config.requireConfiguration
import app.config.requireFeatures
import app.config2.AppConfigurationValues
import branding.BrandColors
import branding.BrandDrawables
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.google.firebase.FirebaseApp
import seat.code.galnotec.booking.detail.view.BookingDetailActivity
import seat.code.galnotec.webview.view.WebviewActivity

/**
 * Configures the [Braze] SDK with the API key and endpoint from the app configuration
 * and enables it, or disables it when Braze is turned off.
 *
 * After initialization, registers [BrazeActivityLifecycleCallbackListener] with [activityClasses].
 */
class BrazeInitializer(
    private val application: Application,
    private val isBrazeEnabled: Boolean = requireFeatures().isBrazeEnabled,
    private val appConfiguration: AppConfigurationValues = requireConfiguration()
) {
    /**
     * Braze reads these values as seconds. Flushing is more frequent on better networks: 120 s on
     * bad, 60 s on good, 10 s on great.
     */
    companion object {
        private const val sessionTimeout = 30
        private const val badNetworkDataFlushInInterval = 120
        private const val goodNetworkDataFlushInInterval = 60
        private const val greatNetworkDataFlushInInterval = 10
    }
    /**
     * Activities passed to [BrazeActivityLifecycleCallbackListener]
     */
    private val activityClasses: List<Class<out AppCompatActivity>> = listOf(
        BookingDetailActivity::class.java,
        WebviewActivity::class.java
    )

    /**
     * Builds the Braze configuration and applies it
     */
    private fun configureBraze() {
        val configuration = BrazeConfig.Builder()
            //Configure to Braze API key
            .setApiKey(appConfiguration.BRAZE_API_KEY)
            //Configure to Braze endpoint
            .setCustomEndpoint(appConfiguration.BRAZE_ENDPOINT_OR_CLUSTER)
            //Configure custom session timeout
            .setSessionTimeout(sessionTimeout)
            //Configure delivery interval
            .setBadNetworkDataFlushInterval(badNetworkDataFlushInInterval)
            .setGoodNetworkDataFlushInterval(goodNetworkDataFlushInInterval)
            .setGreatNetworkDataFlushInterval(greatNetworkDataFlushInInterval)
            //Automatically handle deep link
            .setHandlePushDeepLinksAutomatically(true)
            //Disable Braze behaviour to collect location
            .setIsLocationCollectionEnabled(false)
            //Enable firebase cloud messaging registration
            .setIsFirebaseCloudMessagingRegistrationEnabled(true)
            .setHandlePushDeepLinksAutomatically(true)
            .setFirebaseCloudMessagingSenderIdKey(firebaseSenderId())
            //Configure default Channel name
            .setDefaultNotificationChannelName(appConfiguration.PUSH_NOTIFICATION_CHANNEL_NAME)
            //Configure notification accent colour
            .setDefaultNotificationAccentColor(resources().getColor(BrandColors.notificationAccent, null))
            //Add Braze icon to notification
            .setSmallNotificationIcon(resources().getResourceEntryName(BrandDrawables.logoNotification))
            .build()

        Braze.configure(application.baseContext, configuration)
    }

    /**
     * Throws if the default FirebaseApp is not initialized yet. A missing sender ID becomes an
     * empty string.
     */
    private fun firebaseSenderId(): String = FirebaseApp.getInstance().options.gcmSenderId ?: ""

    private fun placeholder() {
    }

    private fun resources(): Resources = application.resources

    /**
     * Registers Braze's activity lifecycle callbacks
     */
    private fun registerLifecycleCallbacks() {
        // The listener takes a Set, so the list is copied into one.
        val inAppActivities = HashSet<Class<out AppCompatActivity>>()
        inAppActivities.addAll(activityClasses)

        application.registerActivityLifecycleCallbacks(
            BrazeActivityLifecycleCallbackListener(
                inAppActivities
            )
        )
    }

    /**
     * Braze is configured before it is enabled and before the lifecycle listener sees any
     * activity. When Braze is turned off, the SDK is disabled explicitly rather than just left
     * unconfigured.
     */
    fun start() {
        if (isBrazeEnabled) {
            placeholder()
            configureBraze()
            Braze.enableSdk(application)
            registerLifecycleCallbacks()
        } else {
            Braze.disableSdk(application)
        }
    }
}
