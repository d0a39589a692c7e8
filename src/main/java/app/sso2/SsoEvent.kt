/*
 * Two singleton events for a cancelled or failed SSO flow; sealing lets a when cover both without
 * else.
 */
package app.sso2

import usecase.Chargeable

sealed class SsoEvent : Chargeable {
    object SsoEventCancelled : SsoEvent()
    object SsoEventFailed : SsoEvent()
}
