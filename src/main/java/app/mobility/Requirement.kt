/*
 * Records one requirement tied to a booking by bookingId; every field has a default, so an empty
 * instance can be built, and two helpers check for a READY contract requirement.
 */
package app.mobility

import java.util.Date

data class Requirement(
    val bookingId: String = "",
    val requirementType: RequirementType? = null,
    val targetStatus: ReadinessState? = null,
    val createdAt: Date? = null,
    val completedAt: Date? = null,
    val completed: Boolean? = null
) {
    /**
     * Returns false when either field is null, since null never equals an enum constant.
     */
    fun isBookingContractReady(): Boolean {
        return requirementType == RequirementType.BOOKING_CONTRACT_SIGNED && targetStatus == ReadinessState.READY
    }

    fun isPrivateBookingContractReady(): Boolean {
        return requirementType == RequirementType.PRIVATE_BOOKING_CONTRACT_SIGNED && targetStatus == ReadinessState.READY
    }
}
