package app.model

/**
 * BLOCKED is a status value, separate from the isBlocked flag on UserProfile.
 */
enum class ProfileStatus {
    INCOMPLETE,
    PENDING_VERIFICATION,
    VERIFIED,
    REJECTED,
    BLOCKED,
    DEFAULT
}
