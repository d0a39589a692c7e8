/*
 * Holds an onboarding flow's required certification together with nullable onboarding documents
 * and a nullable list of accepted ID subtypes.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid.onboarding

import com.welnolin.idcheckio.sdk.bean.IDSubType

data class OnboardingFlow(
    val certification: OnboardingCertification,
    val onboardingDocuments: OnboardingDocuments?,
    val acceptedIDSubtypes: List<IDSubType>?
)
