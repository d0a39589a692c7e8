/*
 * Holds one app build's settings as an immutable value, with defaults for all but eight
 * parameters: PACKAGE, MOBILE_APP_NAME, APP_VERSION_CODE, APP_VERSION_NAME, AMPLITUDE_API_KEY, the
 * two push channel values and NAVIGATION_SCHEME. Other code reads a value through the upper-case
 * property, a camel-case getter or a no-argument function. Each getter and function returns the
 * stored property unchanged, so every value has a single source. Because it is a data class,
 * copy() gives a variant with only chosen fields replaced.
 */
package app.config2

/**
 * Required parameters sit between defaulted ones, so a caller that leaves out defaults must name
 * the parameters after them. The polling delays are in milliseconds (5000L is five seconds), while
 * ALLOWED_INACTIVITY_MINUTES counts minutes.
 */
data class AppConfigurationValues(
    val PACKAGE: String,
    val MOBILE_APP_NAME: String,
    val APP_VERSION_CODE: Int,
    val APP_VERSION_NAME: String,
    val TENANT_ID: String = "",
    val AMPLITUDE_API_KEY: String,
    val SHARING_OS_APP_KEY: String = "",
    val SHARING_OS_PARTNER_KEY: String = "",
    val ANONYMOUS_ACCESS_TOKEN: String = "",
    val DATADOG_CLIENT_TOKEN: String = "",
    val DATADOG_APPLICATION_ID: String = "",
    val BACKEND_HOST: String = "https://api.mobility.example",
    val DEFAULT_MAP_LATITUDE: Double = 54.5260,
    val DEFAULT_MAP_LONGITUDE: Double = 15.2551,
    val DEFAULT_MAP_ZOOM: Float = 3F,
    val SSL_PINNING_DOMAIN_PATTERN: String = "*.mobility.example",
    val SSL_PINNING_PIN_1: String = "sha256/vN03D6TreJARmi9bAnUn/+YGPrNcrNG3F1RNAb56qXg=",
    val SSL_PINNING_PIN_2: String = "sha256/18tkPyr2nckv4fgo0dhAkaUtJ2hu2831xlO2SKhq8dg=",
    val SSL_PINNING_PIN_3: String = "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
    val PAYMENTS_URL: String = "https://api.mobility.example/api/payments/gateway",
    val CONTACT_PHONE: String = "",
    val DEFAULT_COUNTRY: String = "",
    val BOOKING_POLLING_DELAY_MS: Long = 5000L,
    val BOOKING_OPTIONS_REFRESH_POLLING_DELAY_MS: Long = 30000L,
    val VEHICLE_PAUSED_REFRESH_POLLING_DELAY_MS: Long = 60000L,
    val ROUTE_REFRESH_POLLING_DELAY_MS: Long = 30000L,
    val MOTORCYCLE_VIN_PREFIX: String = "",
    val PUSH_NOTIFICATION_CHANNEL_ID: String,
    val PUSH_NOTIFICATION_CHANNEL_NAME: String,
    val NAVIGATION_SCHEME: String,
    val NUMBER_MIN_OF_TRIPS_TO_SHOW_REVIEW: Int = 3,
    val NUMBER_MONTHS_FROM_LAST_SHOW_REVIEW: Int = 4,
    val PASSWORD_MIN_LENGTH: Int = 12,
    val BRAZE_API_KEY: String = "",
    val BRAZE_ENDPOINT_OR_CLUSTER: String = "",
    val DEFAULT_BOOKING_END_DATE_TIME_HOURS_GAP: Int = 3,
    val SHIFT_POLLING_DELAY_MS: Long = 10000L,
    val PORSCHE_TALNOTOR_ONBOARDING_SERVICE_IDS: List<String> = listOf(),
    val DRIVER_LICENSE_ONBOARDING_SERVICE_IDS: List<String> = listOf(),
    val ONBOARDING_WHEN_SELECT_BUS_SERVICE_ID: String = "",
    val ONBOARDING_WHEN_SELECT_EBIKES_SERVICE_ID: String = "",
    val ONBOARDING_WHEN_SELECT_ECARS_SERVICE_ID: String = "",
    val ONBOARDING_WHEN_SELECT_ESCOOTERS_SERVICE_ID: String = "",
    val DATADOG_SAMPLE_RUM_SESSIONS_RATE: Float = 50.0f,
    val DATADOG_SAMPLE_RUM_TELEMETRY_RATE: Float = 50.0f,
    val APP_AUTH_REDIRECT_SCHEME: String = "",
    val SIGN_IN_AND_SIGN_UP_TYPE: SignInType = SignInType.DEFAULT,
    val BOOKING_ESTIMATES_EXCLUDED_PROJECT_CODE: String = "",
    val ALLOWED_INACTIVITY_MINUTES: Long = 30,
) {
    // The names the code reads these values under.
    val baseUrl: String get() = BACKEND_HOST
    // The property appName and the function appName() share a name, as tenantId does with
    // tenantId(). Kotlin tells them apart by the call parentheses, and both return
    // MOBILE_APP_NAME.
    val appName: String get() = MOBILE_APP_NAME
    val appVersion: String get() = APP_VERSION_NAME
    val tenantId: String get() = TENANT_ID
    val redirectScheme: String get() = APP_AUTH_REDIRECT_SCHEME
    // Reads the same field as anonymousAccessToken(), so both always agree.
    val defaultToken: String get() = ANONYMOUS_ACCESS_TOKEN
    val datadogClientToken: String get() = DATADOG_CLIENT_TOKEN
    val datadogApplicationId: String get() = DATADOG_APPLICATION_ID
    // Both sample rates default to 50.0f and are passed on with no range check here.
    val datadogSampleRate: Float get() = DATADOG_SAMPLE_RUM_SESSIONS_RATE
    val datadogTelemetrySampleRate: Float get() = DATADOG_SAMPLE_RUM_TELEMETRY_RATE
    val allowedInactivityMinutes: Long get() = ALLOWED_INACTIVITY_MINUTES
    // Returns the stored list, and its default listOf() is empty rather than null.
    val driverLicenseOnboardingIds: List<String> get() = DRIVER_LICENSE_ONBOARDING_SERVICE_IDS

    fun appName(): String = MOBILE_APP_NAME
    fun minTripsToShowReview(): Int = NUMBER_MIN_OF_TRIPS_TO_SHOW_REVIEW
    fun monthsFromLastShowReview(): Int = NUMBER_MONTHS_FROM_LAST_SHOW_REVIEW
    fun signInAndSignUpType(): SignInType = SIGN_IN_AND_SIGN_UP_TYPE
    fun tenantId(): String = TENANT_ID
    fun versionCode(): Int = APP_VERSION_CODE
    fun anonymousAccessToken(): String = ANONYMOUS_ACCESS_TOKEN
    // The domain pattern and the three pins each have their own default. A copy() that overrides
    // only the pattern keeps the default pins.
    fun certificatePinningPattern(): String = SSL_PINNING_DOMAIN_PATTERN
    fun firstCertificatePin(): String = SSL_PINNING_PIN_1
    fun secondCertificatePin(): String = SSL_PINNING_PIN_2
    fun thirdCertificatePin(): String = SSL_PINNING_PIN_3
    // Latitude, longitude and zoom default separately, so overriding one through copy() keeps the
    // other two defaults.
    fun defaultLatitude(): Double = DEFAULT_MAP_LATITUDE
    fun defaultLongitude(): Double = DEFAULT_MAP_LONGITUDE
    fun defaultZoom(): Float = DEFAULT_MAP_ZOOM
}
