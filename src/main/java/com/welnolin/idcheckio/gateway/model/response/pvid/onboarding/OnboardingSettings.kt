/*
 * Holds a nullable customer name and three required boolean flags for references, the consent page
 * and the documents list.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid.onboarding

data class OnboardingSettings(
    val customerName: String?,
    val showReferences: Boolean,
    val showConsentPage: Boolean,
    val showDocumentsList: Boolean
)
