/*
 * Lifecycle states of a profile, with DEFAULT as ProfileApiModel's fallback status.
 */
package seat.code.galnotec.api.profile.model

enum class ProfileStatusApiModel {
    INCOMPLETE,
    PENDING_VERIFICATION,
    VERIFIED,
    REJECTED,
    BLOCKED,
    DEFAULT
}
