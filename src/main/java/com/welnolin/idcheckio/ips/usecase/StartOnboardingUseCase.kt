/*
 * Starts an onboarding session for a folder and loads its configuration into the shared IpsState.
 * It clears that state, fetches the session through IpsRepository on the IO dispatcher, and on
 * success stores the session settings and one DocumentToCapture per configured step, then sets SDK
 * credentials from the stored token and a realm. Network, generic and timeout failures come back
 * as Result.Error, while a malformed configuration throws IllegalArgumentException or
 * NullPointerException to the caller. Settings must be stored before credentials are set, because
 * the realm is read back from ipsState.ipsSettings.
 */
package com.welnolin.idcheckio.ips.usecase

import com.welnolin.idcheckio.gateway.model.response.pvid.StartIpsResponse
import com.welnolin.idcheckio.gateway.model.response.pvid.onboarding.OnboardingDocumentType
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper
import com.welnolin.idcheckio.gateway.repository.IpsRepository
import com.welnolin.idcheckio.gateway.repository.TokenRepository
import com.welnolin.idcheckio.ips.common.DocumentToCapture
import com.welnolin.idcheckio.ips.common.IpsSettings
import com.welnolin.idcheckio.ips.common.IpsState
import com.welnolin.idcheckio.sdk.bean.CaptureMode
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.IDSubType
import com.welnolin.idcheckio.sdk.bean.OnboardingType
import com.welnolin.idcheckio.sdk.bean.Orientation
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.cis.CISType
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StartOnboardingUseCase @Inject constructor(
    private val tokenRepository: TokenRepository,
    private val ipsRepository: IpsRepository,
    private val ipsState: IpsState
) {

    private val tag = "StartOnboardingUseCase"

    /**
     * StartOnboarding carries the two settings the caller needs to open the flow; Error wraps an
     * ErrorMsg built from an IdcheckioError.
     */
    sealed class Result {
        data class StartOnboarding(
            val orientation: Orientation,
            val confirmAbort: Boolean
        ) : Result()

        data class Error(val errorMsg: ErrorMsg) : Result()
    }

    /**
     * Builds one IpsSettings from the response and replaces whatever ipsState.ipsSettings held.
     */
    private fun addSettingsToState(ipsResponse: StartIpsResponse, folderUid: String) {
        val customerName = ipsResponse.onboarding.settings.customerName
        // Enum valueOf throws IllegalArgumentException when the certification name matches no
        // OnboardingType constant.
        val type = OnboardingType.valueOf(ipsResponse.onboarding.flow.certification.name)
        val confirmAbort = ipsResponse.onboarding.mobileSettings.confirmAbort
        val orientation = ipsResponse.onboarding.mobileSettings.orientation
        val showConsentPage = ipsResponse.onboarding.settings.showConsentPage
        val showReferences = ipsResponse.onboarding.settings.showReferences
        val showDocumentsList = ipsResponse.onboarding.settings.showDocumentsList
        val acceptedIDSubtypes = ipsResponse.onboarding.flow.acceptedIDSubtypes

        val ipsSettings = IpsSettings(
            customerName,
            type,
            orientation,
            confirmAbort,
            showConsentPage,
            showReferences,
            showDocumentsList,
            folderUid,
            acceptedIDSubtypes
        )
        ipsState.ipsSettings = ipsSettings
    }

    private fun prepareCaptureSteps(ipsResponse: StartIpsResponse, folderUid: String) {
        val orientation = ipsResponse.onboarding.mobileSettings.orientation
        val wordings = ipsResponse.onboarding.wordings
        // A null onboardingDocuments or a null list throws; an empty list passes and leaves
        // documentsToCapture empty.
        val documentsToCapture = ipsResponse.onboarding.flow.onboardingDocuments?.documentsToCapture
            ?: throw IllegalArgumentException("Your list of documents to capture is empty, abnormal. Please contact the CSM team.")

        // Steps are mapped in server order. The wording key is a (language, code) pair: on a
        // French device "fr" to code is tried first, then "en" to code. A step without a code gets
        // no wording.
        ipsState.documentsToCapture = documentsToCapture.map { onboardingStep ->
            val documentWording = onboardingStep.code?.let { code ->
                wordings.documentsWordingsMap?.get(Locale.getDefault().language to code)
                    ?: wordings.documentsWordingsMap?.get("en" to code)
            }

            // The !! throws NullPointerException for a step with no type.
            val documentToCapture = when (onboardingStep.type!!) {
                OnboardingDocumentType.IDENTITY_DOCUMENT -> {
                    val captureModeIdentityDocument =
                        ipsResponse.onboarding.mobileSettings.captureModeIdentityDocument
                    // Integrity checks need camera capture: emrtd = true with any mode other than
                    // CAMERA throws, and a null flag counts as false.
                    if ((onboardingStep.emrtd == true || onboardingStep.liveness == true) &&
                        captureModeIdentityDocument != CaptureMode.CAMERA
                    ) {
                        throw IllegalArgumentException("Wrong configuration, no integrity check (emrtd, document liveness, ...) can be used with the capture mode PROMPT or UPLOAD. Please contact the CSM team.")
                    }

                    // Null reference, liveness and emrtd flags become false. Doc types that
                    // fromShortString cannot map are dropped, and null docTypes gives an empty
                    // list.
                    DocumentToCapture.IdentityDocument(
                        orientation,
                        captureModeIdentityDocument,
                        onboardingStep.reference ?: false,
                        onboardingStep.liveness ?: false,
                        onboardingStep.emrtd ?: false,
                        onboardingStep.docTypes?.mapNotNull { IDSubType.fromShortString(it) } ?: listOf()
                    )
                }
                OnboardingDocumentType.UNSTRUCTURED_DOCUMENT -> {
                    // singleOrNull requires exactly one docType, so zero or two or more both
                    // throw. For example, ["IBAN"] gives CISType.IBAN and then an Iban step.
                    val docType = onboardingStep.docTypes?.singleOrNull()
                        ?: throw IllegalArgumentException("Wrong configuration, no docType assigned to an unstructured document, abnormal. Please contact the CSM team.")
                    // valueOf throws IllegalArgumentException if the docType string is not a
                    // CISType constant name.
                    val cisType = CISType.valueOf(docType)
                    val captureModeUnstructuredDocument =
                        ipsResponse.onboarding.mobileSettings.captureModeUnstructuredDocument

                    if (cisType == CISType.IBAN) {
                        DocumentToCapture.Iban(
                            orientation,
                            captureModeUnstructuredDocument
                        )
                    } else {
                        DocumentToCapture.UnstructuredDocument(
                            orientation,
                            captureModeUnstructuredDocument,
                            cisType
                        )
                    }
                }
                // An attachment has no other source for its label and description, so a missing
                // wording is fatal here. The wording itself is attached below, with the other
                // steps.
                OnboardingDocumentType.OTHER -> {
                    documentWording
                        ?: throw IllegalArgumentException("Wrong configuration, no wordings assigned to the attachment, a label and description are mandatory. Please contact the CSM team.")
                    DocumentToCapture.Attachment(
                        orientation,
                        ipsResponse.onboarding.mobileSettings.captureModeUnstructuredDocument
                    )
                }
                // A liveness flag selects BiometricLiveness, which takes no orientation or mode.
                // Otherwise a Selfie is built using the identity-document capture mode.
                OnboardingDocumentType.BIOMETRIC -> {
                    if (onboardingStep.liveness == true) {
                        DocumentToCapture.BiometricLiveness
                    } else {
                        DocumentToCapture.Selfie(
                            orientation,
                            ipsResponse.onboarding.mobileSettings.captureModeIdentityDocument
                        )
                    }
                }
            }

            // Mutualize wordings for every document
            documentWording?.let {
                // The wording is set only when one was found, so steps without a code keep their
                // default wordings.
                documentToCapture.wordings = it
            }
            // Each step records the folder it belongs to.
            documentToCapture.folderUid = folderUid
            documentToCapture
        }
    }

    /**
     * Returns the first screen settings on success. Exceptions from parsing the configuration or
     * from a missing token propagate instead of becoming Result.Error.
     */
    suspend operator fun invoke(folderUid: String): Result {
        LoggingService.writeLog(tag, "getOnboarding($folderUid)", EnumLogLevel.DEBUG)

        // State is cleared before the request, so a failed call leaves no settings or steps from
        // an earlier session.
        ipsState.reset()
        // Only the repository call runs on the IO dispatcher; state updates and credential setup
        // run in the caller's context.
        return withContext(Dispatchers.IO) { ipsRepository.startSession(folderUid) }.let { ipsResponse ->
            when (ipsResponse) {
                is ResultWrapper.Success -> {
                    // Add settings to IpsState
                    addSettingsToState(ipsResponse.value, folderUid)

                    // Create a DocumentToCapture for each step, adding onboarding informations
                    // and generated wordings
                    prepareCaptureSteps(ipsResponse.value, folderUid)

                    // Update credentials
                    val realm = ipsState.ipsSettings.onboardingType.realm
                        ?: Idcheckio.activationService.licenceFeatures["REALM"]
                        ?: throw IllegalArgumentException("realm is null, abnormal")

                    // The !! throws NullPointerException if the token repository holds no keycloak
                    // token at this point.
                    val accessToken = tokenRepository.keycloakToken!!.accessToken
                    // Credentials are set only after both settings and steps are stored.
                    Idcheckio.setCredentials(accessToken, realm)

                    Result.StartOnboarding(
                        ipsState.ipsSettings.orientation,
                        ipsState.ipsSettings.confirmAbort
                    )
                }
                is ResultWrapper.GenericError -> {
                    // The server's message is passed into the IPS_SESSION_FAILED error.
                    Result.Error(IdcheckioError.IPS_SESSION_FAILED.toErrorMsg(ipsResponse.message))
                }
                ResultWrapper.NetworkError -> {
                    // A network failure maps to NETWORK_ERROR with a fixed message.
                    Result.Error(IdcheckioError.NETWORK_ERROR.toErrorMsg("No internet access."))
                }
                ResultWrapper.SessionTimeout -> {
                    // A session timeout maps to SESSION_TIMEOUT with no extra message.
                    Result.Error(IdcheckioError.SESSION_TIMEOUT.toErrorMsg())
                }
            }
        }
    }
}
