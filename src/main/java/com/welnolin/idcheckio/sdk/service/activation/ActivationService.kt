/*
 * Turns an encoded license token into a License and validates it against the activation backend. A
 * token is Base64-decoded, decrypted and parsed from JSON. The resulting License goes through
 * activate, which runs activateOnline in a coroutine, builds an activation request from the
 * license credentials and device details, and maps the repository result to true or to a reported
 * error. Every failure path goes through sendError, which resets the SDK init status and notifies
 * the callback on the main thread. licenceFeatures and hideLogo are filled in during activation
 * and kept on the instance.
 */
package com.welnolin.idcheckio.sdk.service.activation

import android.content.Context
import android.util.Base64

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.welnolin.idcheckio.gateway.model.request.activation.ActivationRequest
import com.welnolin.idcheckio.gateway.model.response.ActivationResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper
import com.welnolin.idcheckio.gateway.repository.ActivationRepository
import com.welnolin.idcheckio.sdk.bean.License
import com.welnolin.idcheckio.sdk.bean.SdkEnvironment
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioCallback
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.InitStatus
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.service.security.ValueDecrypter
import com.welnolin.idcheckio.sdk.utils.ActivationConstants
import com.welnolin.idcheckio.sdk.utils.DeviceUtils
import com.welnolin.idcheckio.sdk.utils.extension.exhaustive

import com.google.gson.Gson

import java.util.UUID

import javax.inject.Inject

class ActivationService {
    @Inject
    lateinit var activationRepository: ActivationRepository

    var hideLogo: Boolean = false
    /**
     * SupervisorJob keeps one failed activation coroutine from cancelling the scope, so later
     * launches on this scope still run.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        // The injected activationRepository is set here from the SDK component, before any
        // activation can use it.
        Idcheckio.sdkAppComponent.inject(this)
    }

    companion object {
        /**
         * A failure in decoding, decryption or JSON parsing is rethrown as TokenParsingFailed
         * carrying only the original message, so callers handle a single exception type.
         */
        @Throws(TokenParsingFailed::class)
        fun getLicenseFromToken(idToken: String): License {
            try {
                val cipherText = Base64.decode(idToken, Base64.NO_WRAP)
                val decrypter = ValueDecrypter()
                val licenseString = decrypter.decrypt(
                    cipherText!!,
                    ActivationConstants.DEOBFUSCATE_KEY,
                    ActivationConstants.IV
                )
                return Gson().fromJson(licenseString, License::class.java)
            } catch (exception: Exception) {
                throw TokenParsingFailed(exception.message)
            }
        }
    }

    fun activate(
        license: License,
        callback: IdcheckioCallback,
        context: Context,
        onLicenseValidated: () -> Unit
    ) {
        // Launched on the service's IO scope, so activate returns at once and onLicenseValidated
        // later runs on an IO thread, not the main thread.
        coroutineScope.launch {
            // Cleared first so credentials and realm from an earlier activation do not carry over
            // into this one.
            licenceFeatures.clear()
            val isLicenseValidated =
                withContext(Dispatchers.IO) { activateOnline(license, callback, context) }
            // The success callback runs only when validation passes; failures have already been
            // reported through sendError inside activateOnline.
            if (isLicenseValidated) {
                onLicenseValidated()
            }
        }
    }

    /**
     * Calls the activation API to get all the license components and checks if everything is ok
     *
     * @return true if the license has been validated
     */
    suspend fun activateOnline(
        license: License,
        callback: IdcheckioCallback,
        context: Context
    ): Boolean {
        // A license with no environment is rejected before any network call, and sendError's false
        // becomes the result.
        if (license.environment == SdkEnvironment.NONE) {
            return sendError(
                callback, IdcheckioError.PARSING_ENVIRONMENT_FAILED,
                "Your license seems to not be configured with a good environment, please contact the CSM team."
            )
        }

        val clientId = license.clientId!!
        val clientSecret = license.clientSecret!!
        val appId = appId(context)
        // When no IMEI is available, a fresh random UUID is used, so such a device sends a
        // different id on each activation.
        val deviceId = DeviceUtils.getIMEI(context) ?: UUID.randomUUID().toString()
        val deviceModel = DeviceUtils.modelName
        val versionSdk = Idcheckio.sdkVersion
        val framework = Idcheckio.framework

        // Arguments are positional and must follow ActivationRequest's constructor order; the
        // fourth one is passed as null.
        val request = ActivationRequest(
            clientId,
            clientSecret,
            appId,
            null,
            deviceId,
            deviceModel,
            versionSdk,
            framework
        )

        // Credentials are recorded before the call, so they stay in licenceFeatures even if
        // activation then fails.
        licenceFeatures["CLIENT_ID"] = license.clientId
        licenceFeatures["CLIENT_SECRET"] = license.clientSecret
        val result = withContext(Dispatchers.IO) { activationRepository.activate(request) }

        return when (result) {
            is ResultWrapper.GenericError -> {
                // HTTP 400 is treated as rejected credentials; any other error code is reported as
                // a connectivity problem.
                if (result.code == 400) {
                    sendError(
                        callback,
                        IdcheckioError.INVALID_TOKEN,
                        "The credentials in your license are not working. Maybe you are trying to connect on the wrong platform."
                    )
                } else {
                    sendError(
                        callback,
                        IdcheckioError.NETWORK_ERROR,
                        "An unexpected error have happened. Please check your connectivity."
                    )
                }
            }
            is ResultWrapper.Success -> {
                licenceFeatures["REALM"] = result.value.realm
                // When the response has no hideLogo value, it defaults to false and the logo stays
                // shown.
                hideLogo = result.value.hideLogo ?: false
                // Even after a successful call, the license counts as valid only if the response's
                // bundle and expiration checks both pass.
                handleActivationResponse(result.value, callback)
            }
            else -> {
                sendError(
                    callback,
                    IdcheckioError.NETWORK_ERROR,
                    "An unexpected error have happened. Please check your connectivity."
                )
            }
        }.exhaustive
    }

    /**
     * The application context's package name is sent as the app id in the activation request.
     */
    fun appId(context: Context): String {
        return context.applicationContext.packageName
    }

    fun handleActivationResponse(actResp: ActivationResponse, callback: IdcheckioCallback): Boolean {
        return when {
            // The case where both checks fail is tested before the single-failure cases. For
            // example, bundleOk=false with expirationDateOk=false gives INVALID_APP_ID with the
            // combined message, while bundleOk=true with expirationDateOk=false gives
            // EXPIRED_LICENSE.
            actResp.bundleOk && actResp.expirationDateOk -> true
            !actResp.bundleOk && !actResp.expirationDateOk -> sendError(
                callback,
                IdcheckioError.INVALID_APP_ID,
                "Your license is expired and the application id of your application didn't match the information in the license. Please contact the CSM team."
            )
            !actResp.bundleOk -> sendError(
                callback,
                IdcheckioError.INVALID_APP_ID,
                "The application id of your application didn't match the information in the license. Please contact the CSM team if you want to add this application id to your license."
            )
            !actResp.expirationDateOk -> sendError(
                callback,
                IdcheckioError.EXPIRED_LICENSE,
                "Your license is expired, please contact the CSM team."
            )
            else -> false
        }
    }

    /**
     * Holds "CLIENT_ID" and "CLIENT_SECRET" and, after a successful call, "REALM" for the current
     * activation.
     */
    var licenceFeatures = HashMap<String, String>()

    fun sendError(
        callback: IdcheckioCallback, error: IdcheckioError, errorString: String
    ): Boolean {
        // The init status goes back to NOT_STARTED on every reported failure.
        Idcheckio.initStatus = InitStatus.NOT_STARTED
        // A new main-thread scope delivers onInitEnd on the UI thread, whichever thread reported
        // the error.
        CoroutineScope(Dispatchers.Main).launch {
            callback.onInitEnd(false, error.toErrorMsg(errorString))
        }
        // Always returns false, so callers can return sendError(...) directly as their failed
        // validation result.
        return false
    }
}
