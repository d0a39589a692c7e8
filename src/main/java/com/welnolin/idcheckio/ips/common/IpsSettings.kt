/*
 * Holds one session's onboarding options; IpsActivityInternal reads showReferences from it to
 * configure the abort dialog.
 */
package com.welnolin.idcheckio.ips.common

import com.welnolin.idcheckio.sdk.bean.IDSubType
import com.welnolin.idcheckio.sdk.bean.OnboardingType
import com.welnolin.idcheckio.sdk.bean.Orientation

data class IpsSettings(
    val name: String?,
    val onboardingType: OnboardingType,
    val orientation: Orientation,
    val confirmAbort: Boolean,
    val showConsent: Boolean,
    val showReferences: Boolean,
    val showDocumentsList: Boolean,
    val folderUid: String,
    val acceptedIDSubtypes: List<IDSubType>?
)
