/*
 * Enumerates four onboarding document kinds: identity, unstructured, other and biometric.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid.onboarding

enum class OnboardingDocumentType {
    IDENTITY_DOCUMENT,
    UNSTRUCTURED_DOCUMENT,
    OTHER,
    BIOMETRIC
}
