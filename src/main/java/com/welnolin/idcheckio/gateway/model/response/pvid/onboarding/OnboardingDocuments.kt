/*
 * Wraps the ordered list of OnboardingStep entries to capture.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid.onboarding

data class OnboardingDocuments(
    val documentsToCapture: List<OnboardingStep>
)
