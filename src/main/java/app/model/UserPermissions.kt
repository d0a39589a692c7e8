/*
 * Answers permission questions for one service from its list of missing requirements. Each public
 * flag is a getter recomputed on every read by scanning missingUsageRequirements, either for a
 * single enum value or for any value from a fixed group. The order of the list and any duplicates
 * in it never change a result.
 */
package app.model

/**
 * serviceId is private, but as a data class constructor property it still takes part in equals,
 * hashCode and toString.
 */
data class UserPermissions(
    private val serviceId: String,
    val missingUsageRequirements: List<MissingRequirement>
) {

    /**
     * True when at least one stored entry appears in requirements; an empty stored list gives
     * false.
     */
    private fun containsAnyOf(requirements: List<MissingRequirement>) =
        missingUsageRequirements.isNotEmpty() && missingUsageRequirements.any { requirements.contains(it) }

    private fun hasRequirement(requirement: MissingRequirement): Boolean =
        missingUsageRequirements.contains(requirement)

    val isMissingIdCard: Boolean
        get() = hasRequirement(MissingRequirement.MISSING_ID_CARD)

    val isMissingDrivingLicense: Boolean
        get() = hasRequirement(MissingRequirement.MISSING_DRIVING_LICENSE)

    val isLicenseVehicleTypeDenied: Boolean
        get() = hasRequirement(MissingRequirement.LICENSE_DOES_NOT_ALLOW_VEHICLE_TYPE)

    val isMissingSelfPortrait: Boolean
        get() = hasRequirement(MissingRequirement.MISSING_SELF_PORTRAIT)

    val isMissingSignedLetter: Boolean
        get() = hasRequirement(MissingRequirement.MISSING_SIGNED_LETTER)

    /**
     * True if any document is missing: [MISSING_SELF_PORTRAIT] gives true, while
     * [ID_CARD_PENDING_VERIFICATION] gives false here.
     */
    val hasMissingDocuments: Boolean
        get() = containsAnyOf(listOf(
            MissingRequirement.MISSING_ID_CARD,
            MissingRequirement.MISSING_DRIVING_LICENSE,
            MissingRequirement.MISSING_SELF_PORTRAIT,
            MissingRequirement.MISSING_SIGNED_LETTER,
        ))

    /**
     * [ID_CARD_PENDING_VERIFICATION] gives true here, so a pending document never counts as
     * missing above.
     */
    val hasPendingVerification: Boolean
        get() = containsAnyOf(listOf(
            MissingRequirement.DRIVING_LICENSE_PENDING_VERIFICATION,
            MissingRequirement.ID_CARD_PENDING_VERIFICATION,
            MissingRequirement.SELF_PORTRAIT_PENDING_VERIFICATION,
            MissingRequirement.SIGNED_LETTER_PENDING_VERIFICATION,
        ))

    val hasNoActiveSubscription: Boolean
        get() = hasRequirement(MissingRequirement.NO_ACTIVE_SUBSCRIPTION)

    val isMissingPaymentMethod: Boolean
        get() = hasRequirement(MissingRequirement.MISSING_PAYMENT_METHOD)

    val isMinimumCreditsNotMet: Boolean
        get() = hasRequirement(MissingRequirement.MINIMUM_CREDITS_NOT_MET)

    val isProfileBlocked: Boolean
        get() = hasRequirement(MissingRequirement.PROFILE_BLOCKED)

    /**
     * A new value needs a getter only if it must be checked directly; it joins the grouped checks
     * only when added to their fixed lists.
     */
    enum class MissingRequirement {
        DRIVING_LICENSE_PENDING_VERIFICATION,
        ID_CARD_PENDING_VERIFICATION,
        MINIMUM_CREDITS_NOT_MET,
        MISSING_DRIVING_LICENSE,
        MISSING_ID_CARD,
        MISSING_PAYMENT_METHOD,
        MISSING_SELF_PORTRAIT,
        MISSING_SIGNED_LETTER,
        NO_ACTIVE_PASS,
        NO_ACTIVE_SUBSCRIPTION,
        LICENSE_DOES_NOT_ALLOW_VEHICLE_TYPE,
        SELF_PORTRAIT_PENDING_VERIFICATION,
        SIGNED_LETTER_PENDING_VERIFICATION,
        PROFILE_BLOCKED,
        PROFILE_INCOMPLETE,
        PROFILE_PENDING_VERIFICATION,
        PROFILE_REJECTED
    }
}
