/*
 * Sealed SSO outcome hierarchy; Cancelled and Failed are stateless singleton objects.
 */
package app.model

sealed class SsoOutcome {
    object Cancelled : SsoOutcome()
    object Failed : SsoOutcome()
}
