/*
 * Lists three certification values for an onboarding: ETSI, PVID or NONE.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid.onboarding

enum class OnboardingCertification {
    ETSI,
    PVID,
    NONE
}
