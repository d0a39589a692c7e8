package app.config2

/**
 * The features this build switches on. Each is off unless the app's configuration turns it on.
 */
data class AppFeatures(
    val isAnonymousEnabled: Boolean = false,
    private val certificatePinningEnabled: Boolean = false,
    private val storedAnonymousToken: Boolean = false,
) {
    fun isCertificatePinningEnabled(): Boolean = certificatePinningEnabled

    /** Whether the anonymous token comes from the one the app stored rather than from the configuration. */
    fun useStoredAnonymousToken(): Boolean = storedAnonymousToken
}
