/*
 * Pairs an SSO provider with its SSO type as one immutable record.
 */
package app.model

data class UsedSso(
    val name: SsoProvider,
    val type: SsoType
)
