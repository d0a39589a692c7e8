/*
 * Enumerates reasons a profile can be locked, with UNKNOWN alongside the named reasons.
 */
package app.profile

enum class ProfileLockReason {
    MANUAL,
    FAILED_PAYMENT,
    EXPIRED_PROFILE,
    UNKNOWN
}
