/*
 * Sealed set of three singleton steps used by the SSO flow.
 */
package app.sso2

import usecase.Chargeable

sealed class SsoStep : Chargeable {
    object SsoStepFirst : SsoStep()
    object SsoStepSecond : SsoStep()
    object SsoStepThird : SsoStep()
}
