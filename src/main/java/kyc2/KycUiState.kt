/*
 * Holds one immutable snapshot of the KYC document form: the user, the documents the remote
 * configuration requires, and the countries and identity document type picked so far, along with
 * loading, error and update-flow flags. Derived getters read the chosen countries, and
 * isFormComplete checks the picks against the required document types.
 */
package kyc2

import app.kyc.DocumentFlowReason
import app.kyc.KycSupportedDocument
import app.kyc.RemoteDocumentConfiguration
import kyc3.DocumentType2
import kyc3.KycDocumentIssuingCountry
import kyc3.KycState

data class KycUiState(
    val userId: String,
    val allowedIdentityDocuments: List<DocumentType2>,
    val documentsToUpdate: List<String>,
    val error: KycState?,
    val formIdentityDocumentIssuingCountry: KycDocumentIssuingCountry?,
    val formIdentityDocumentType: DocumentType2?,
    val formDriverLicenseDocumentIssuingCountry: KycDocumentIssuingCountry?,
    val hasIdentityDocumentMultipleTypes: Boolean,
    val isInitialized: Boolean,
    val isLoading: Boolean,
    val isUpdateFlow: Boolean,
    val requiredDocuments: List<RemoteDocumentConfiguration>,
    val kycSupportedDocuments: List<KycSupportedDocument>,
    val kycToken: String?,
    val kycUsage: DocumentFlowReason?,
    val warnToClose: Boolean,
) {
    /**
     * Null both when no driver licence country is chosen and when the chosen country has no ISO
     * code.
     */
    val driverLicenseIssuingCountryCode: String?
        get() = formDriverLicenseDocumentIssuingCountry?.countryIso

    val driverLicenseIssuingCountryName: String?
        get() = formDriverLicenseDocumentIssuingCountry?.countryName

    val identityDocumentIssuingCountryCode: String?
        get() = formIdentityDocumentIssuingCountry?.countryIso

    /**
     * A chosen country counts only if its ISO code is non-null, so a country without one leaves
     * the form incomplete.
     */
    private fun hasDriverLicenseCountry() = formDriverLicenseDocumentIssuingCountry?.countryIso != null
    private fun hasIdentityIssuingCountry() = formIdentityDocumentIssuingCountry?.countryIso != null

    fun requiresIdCard(): Boolean = requiredDocuments.any {
        it.parentType == RemoteDocumentConfiguration.DocumentParentType.ID_CARD
    }

    fun requiresDrivingLicense(): Boolean = requiredDocuments.any {
        it.parentType == RemoteDocumentConfiguration.DocumentParentType.DRIVING_LICENSE
    }

    /**
     * Each check is skipped when its document type is not required. For example, if only
     * DRIVING_LICENSE is required and no licence country is set, the result is false, while an
     * empty requiredDocuments list gives true.
     */
    fun isFormComplete() = (!requiresIdCard() || hasIdentityIssuingCountry()) &&
        (!requiresIdCard() || formIdentityDocumentType != null) &&
        (!requiresDrivingLicense() || hasDriverLicenseCountry())

    /**
     * Returns the first entry whose issuingCountry matches exactly, or null when none does.
     */
    fun findKycSupportedDocument(countryIso: String): KycSupportedDocument? {
        return kycSupportedDocuments.firstOrNull { it.issuingCountry == countryIso }
    }

    companion object {
        /**
         * Starts as loading but not initialized, with no selections and nothing required, so
         * isFormComplete is true here.
         */
        val EMPTY = KycUiState(
            documentsToUpdate = emptyList(),
            error = null,
            formDriverLicenseDocumentIssuingCountry = null,
            formIdentityDocumentIssuingCountry = null,
            formIdentityDocumentType = null,
            hasIdentityDocumentMultipleTypes = false,
            isInitialized = false,
            isLoading = true,
            isUpdateFlow = false,
            requiredDocuments = emptyList(),
            kycSupportedDocuments = emptyList(),
            kycToken = null,
            kycUsage = null,
            userId = "",
            allowedIdentityDocuments = emptyList(),
            warnToClose = false,
        )
    }
}
