/*
 * Builds terms and privacy page links by inserting the given language code into a fixed path.
 */
package com.welnolin.idcheckio.sdk.utils

internal object URL {
    fun getEtsiTermsAndConditions(language: String) = "https://www.company.example/etsi/$language/terms-and-conditions/"
    fun getEtsiConsentDataPrivacy(language: String) = "https://www.company.example/etsi/$language/personal-data-protection-policy"
    fun getPvidTermsAndConditions(language: String) = "https://fr.company.example/support-pvid/$language/personal-data-protection-policy/"
    /**
     * Only the exact code "fr" gets a fixed document. Every other code, including "FR", gets the
     * language-based page.
     */
    fun getPvidConsentDataPrivacy(language: String) =
        if (language == "fr") {
            "https://fr.company.example/wp-content/uploads/2023/07/idc_pol_vid_fr.pdf"
        } else {
            "https://fr.company.example/support-pvid/$language/remote-identity-verification-policy/"
        }
}
