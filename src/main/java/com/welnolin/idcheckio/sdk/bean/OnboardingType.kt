package com.welnolin.idcheckio.sdk.bean

import androidx.annotation.StringRes
import com.welnolin.idcheckio.sdk.R

/**
 * The certification flow of an onboarding session: none, PVID or ETSI. Its names match the
 * certification that the gateway returns for the onboarding flow. Each flow has its own data
 * privacy consent text; a flow with no realm of its own uses the realm of the licence.
 */
enum class OnboardingType(@StringRes val dataPrivacy: Int, val realm: String? = null) {
    NONE(R.string.axt_other_consent_data_privacy),
    PVID(R.string.axt_pvid_consent_data_privacy),
    ETSI(R.string.axt_author_consent_data_privacy)
}
