/*
 * User intents from the consent screen: selecting one check, or moving to the next step.
 */
package com.welnolin.idcheckio.ips.consent

import com.welnolin.idcheckio.sdk.service.view.mvi.Action

sealed class IpsConsentAction : Action {
    data class SelectCheck(val checkType: CheckType) : IpsConsentAction()
    object GoToNextStep : IpsConsentAction()
}
