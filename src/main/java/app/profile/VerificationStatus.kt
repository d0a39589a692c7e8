/*
 * Verification states used by profile documents and their configurations.
 */
package app.profile

enum class VerificationStatus {
    VERIFIED,
    PENDING_VERIFICATION,
    NOT_UPLOADED,
    UNKNOWN
}
