/*
 * Models booking eligibility as a UI state. Most variants are stateless singletons; two carry
 * data: the user's permissions when a document is missing, and a credit threshold. Being sealed,
 * any exhaustive when over it must handle every variant.
 */
package app.booking15

import app.model.UserPermissions
import app.state.UiState

sealed interface BookingRequirement : UiState {
    data class DocumentMissing(val userPermissions: UserPermissions) : BookingRequirement

    object Unverified : BookingRequirement

    object PendingRequirement : BookingRequirement

    object ApprovedRequirement : BookingRequirement

    object RejectedRequirement : BookingRequirement

    object SuspendedRequirement : BookingRequirement

    object ReactivatedRequirement : BookingRequirement

    object LockedRequirement : BookingRequirement

    object UnlockedRequirement : BookingRequirement

    object ArchivedRequirement : BookingRequirement

    object RestoredRequirement : BookingRequirement

    object DeletedRequirement : BookingRequirement

    object ExemptRequirement : BookingRequirement

    object Verified : BookingRequirement

    /**
     * Holds the minimum credit amount as a Double; no range or sign is enforced here.
     */
    data class BookingRequiresCredits(val minimumRequiredCredits: Double) :
        BookingRequirement

    object NoCredits : BookingRequirement

    object NoDocuments : BookingRequirement

    object Eligible : BookingRequirement

    companion object {
        /**
         * The fallback state is ApprovedRequirement, not Eligible or Verified.
         */
        val defaultRequirement: BookingRequirement = ApprovedRequirement
    }
}
