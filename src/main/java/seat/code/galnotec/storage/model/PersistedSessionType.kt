/*
 * Lists the two persisted session kinds, DEFAULT and SSO_OAUTH.
 */
package seat.code.galnotec.storage.model

enum class PersistedSessionType {
    DEFAULT,
    SSO_OAUTH
}
