/*
 * Exposes a nullable external token, a folder uid and onboarding customization, plus a setter for
 * the abort-confirmation flag.
 */
package com.welnolin.idcheckio.ips.common

import com.welnolin.idcheckio.sdk.bean.OnboardingCustomization

interface IIpsData {

    fun setConfirmAbort(confirmAbort: Boolean)

    val externalToken: String?

    val folderUid: String

    val ipsCustomization: OnboardingCustomization
}
