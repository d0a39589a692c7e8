/*
 * Bundles a fixed flow with settings, mobile settings and wordings that can be reassigned.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid.onboarding

data class Onboarding(
    val flow: OnboardingFlow,
    var settings: OnboardingSettings,
    var mobileSettings: MobileSettings,
    var wordings: Wordings
)
