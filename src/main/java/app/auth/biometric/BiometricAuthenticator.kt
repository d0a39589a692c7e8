/*
 * Checks whether the device can use a strong biometric (plus the device credential on API 30 and
 * up), then either reports why it cannot or shows a BiometricPrompt. Every outcome goes into one
 * channel, whether it comes from that check or from the prompt callback, and collectors of results
 * read it from there. Each authenticate call builds a fresh prompt and callback on the given
 * activity.
 */
package app.auth.biometric

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationResult
import androidx.biometric.BiometricPrompt.PromptInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Shows a biometric prompt and publishes the outcome of the authentication through [results].
 */
class BiometricAuthenticator(private val activity: AppCompatActivity) {

    /**
     * The first three outcomes come only from the availability check; the rest come only from an
     * open prompt, and AuthenticationError carries the platform's error text.
     */
    sealed interface AuthResult {
        object NoHardware : AuthResult
        object HardwareUnavailable : AuthResult
        object NoneEnrolled : AuthResult
        object AuthFailed : AuthResult
        object AuthSucceeded : AuthResult
        data class AuthenticationError(val error: String) : AuthResult
    }

    /**
     * The channel has the default capacity, so each trySend hands over a result only while a
     * collector is waiting in receive, and receiveAsFlow gives each result to just one collector.
     */
    private val resultChannel = Channel<AuthResult>()

    val results: Flow<AuthResult> = resultChannel.receiveAsFlow()

    fun authenticate(title: String, description: String) {
        val biometricManager = BiometricManager.from(activity)
        val authenticators = if (SDK_INT >= Build.VERSION_CODES.R) {
            BIOMETRIC_STRONG or DEVICE_CREDENTIAL
        } else {
            BIOMETRIC_STRONG
        }
        var promptInfo = PromptInfo.Builder()
                .setTitle(title)
                .setDescription(description)
                .setAllowedAuthenticators(authenticators)

        // Below API 30 device credentials are not allowed, so the prompt needs a negative button
        if (SDK_INT < Build.VERSION_CODES.R) {
            promptInfo = promptInfo.setNegativeButtonText(activity.resources.getString(R.string.biometrics_fallback))
        }
        // Only the three listed status codes skip the prompt; success and every other code fall to
        // else and show it.
        when (biometricManager.canAuthenticate(authenticators)) {
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
                resultChannel.trySend(AuthResult.HardwareUnavailable)
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                resultChannel.trySend(AuthResult.NoneEnrolled)
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                resultChannel.trySend(AuthResult.NoHardware)
            else ->
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        resultChannel.trySend(AuthResult.AuthenticationError(errString.toString()))
                    }

                    // This fires when a biometric is read but not recognised; the prompt stays
                    // open, so it may repeat before a success or error.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        resultChannel.trySend(AuthResult.AuthFailed)
                    }

                    override fun onAuthenticationSucceeded(result: AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        resultChannel.trySend(AuthResult.AuthSucceeded)
                    }
                }.also {
                    // The builder is built only here, after the negative button may have been
                    // added.
                    BiometricPrompt(activity, it).authenticate(promptInfo.build())
                }
        }
    }
}
