package di

import android.content.Context
import android.content.pm.PackageManager
import app.config2.AppConfigurationValues
import app.config2.AppFeatures
import app.config2.SignInType

/**
 * The build's configuration and feature set. The configuration keeps the defaults of
 * [AppConfigurationValues] but the sign-in chooser's (sign in, create account and single sign-on); the system property `backend.host` points the backend (and the
 * payments gateway under it) at another host, as the start command does with the backend stand-in.
 */
object ConfigDependencies {
    private const val BACKEND_HOST_PROPERTY = "backend.host"

    fun createConfig(): AppConfigurationValues {
        val defaults = AppConfigurationValues(
            PACKAGE = "seat.code.galnotec",
            MOBILE_APP_NAME = "GalnoTec",
            APP_VERSION_CODE = 1,
            APP_VERSION_NAME = "1.0.0",
            AMPLITUDE_API_KEY = "",
            PUSH_NOTIFICATION_CHANNEL_ID = "galnotec",
            PUSH_NOTIFICATION_CHANNEL_NAME = "GalnoTec",
            NAVIGATION_SCHEME = "seat",
            APP_AUTH_REDIRECT_SCHEME = "seat.code.galnotec",
            SIGN_IN_AND_SIGN_UP_TYPE = SignInType.ALL,
        )
        val host = System.getProperty(BACKEND_HOST_PROPERTY)?.trimEnd('/')?.takeIf { it.isNotEmpty() }
            ?: return defaults
        return defaults.copy(BACKEND_HOST = host, PAYMENTS_URL = "$host/api/payments/gateway")
    }

    /**
     * A multi-project build that lets users in anonymously, with the screens and rules the tree carries;
     * NFC and GPS as the device has them. Off: what needs a host not rebuilt here (certificate pinning,
     * RUM, marketing, analytics, telematics), another kind of app (driver, ride-only) or sign-in first.
     */
    fun createDependencies(context: Context): AppFeatures = AppFeatures(
        anonymousOn = true,
        storedAnonymousTokenOn = true,
        multiProjectOn = true,
        multiProjectSelectableOn = true,
        reauthenticationOn = true,
        notificationCenterOn = true,
        tripHistoryOn = true,
        ownerNotificationsOn = true,
        unpairMotorcycleOn = true,
        personalBookingOn = true,
        barrierFreeOn = true,
        bookingRatingOn = true,
        purchaseWithVouchersOn = true,
        qrRfidCardOn = true,
        userCardOn = true,
        accountDeletionOn = true,
        carOn = true,
        bicycleOn = true,
        motorcycleOn = true,
        carOnboardingOn = true,
        bicycleOnboardingOn = true,
        motorcycleOnboardingOn = true,
        serviceOnboardingOn = true,
        keysBookingServiceOn = true,
        physicalKeyCheckOn = true,
        evvaRenOn = true,
        payAsYouGoOn = true,
        inAppReviewOn = true,
        pauseOn = true,
        nfcOn = context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC),
        gpsOn = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS),
    )
}
