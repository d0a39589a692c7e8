/*
 * Bundles a folderUid, a success flag, an OnboardingType and a NotifyIpsEndErrorMsg that may be
 * null.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid

import com.welnolin.idcheckio.sdk.bean.OnboardingType
import com.welnolin.idcheckio.sdk.interfaces.NotifyIpsEndErrorMsg

data class NotifyIpsEndRequest (
    val folderUid: String,
    val success: Boolean,
    val error: NotifyIpsEndErrorMsg?,
    val onboardingType: OnboardingType
)
