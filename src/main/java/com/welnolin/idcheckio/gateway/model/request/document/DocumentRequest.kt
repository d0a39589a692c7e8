package com.welnolin.idcheckio.gateway.model.request.document

import com.welnolin.idcheckio.gateway.model.request.DeviceCapabilities
import com.welnolin.idcheckio.sdk.bean.OnboardingType
import com.welnolin.idcheckio.sdk.interfaces.cis.CISType
import com.google.gson.annotations.SerializedName

/**
 * Parameters of a document upload.
 *
 * @param documentType Type of the document to upload.
 * @param images List of images of the document.
 * @param biometricConsent (Optional) Biometric user consent.
 * @param deviceCapabilities (Optional) Technical information about current device
 * @param fileUid (Optional) File Unique Identification number
 * @param inputData (Optional) Text input fields
 * @param ipsSession IPS session flag.
 * @param onboardingType (Optional) Type of onboarding.
 * @param isDocumentUploaded False if the document is acquired from device. True if the document is uploaded by the user. Default = false
 */
data class DocumentRequest(
        @SerializedName("type")
        val documentType: CISType,
        val images: List<Image>,
        val biometricConsent: Boolean? = null,
        val deviceCapabilities: DeviceCapabilities? = null,
        val fileUid: String? = null,
        val inputData: DocumentInputDataCISApi? = null,
        val ipsSession: Boolean,
        @SerializedName("onboardingCertification")
        val onboardingType: OnboardingType? = null,
        val isDocumentUploaded: Boolean = false
)
