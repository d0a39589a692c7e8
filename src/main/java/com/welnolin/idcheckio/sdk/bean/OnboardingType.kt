package com.welnolin.idcheckio.sdk.bean

/**
 * The certification flow of an onboarding session: none, PVID or ETSI. Its names match the
 * certification that the gateway returns for the onboarding flow.
 */
enum class OnboardingType {
    NONE,
    PVID,
    ETSI
}
