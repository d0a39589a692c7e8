/*
 * Enumerates verification states: verified, pending, blocked, or UNKNOWN.
 */
package app.profile

enum class VerificationStatus2 {
    VERIFIED,
    PENDING_VERIFICATION,
    BLOCKED,
    UNKNOWN
}
