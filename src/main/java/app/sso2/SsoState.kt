/*
 * Sealed SSO state whose only variant is the initial singleton.
 */
package app.sso2

import usecase.Chargeable

sealed class SsoState : Chargeable {
    object SsoStateInitial : SsoState()
}
