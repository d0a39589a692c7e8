/*
 * Holds a user's personal, address, status and card data. The card flags are recomputed from
 * `cardStatus` on each read.
 */
package app.model

import app.projectconfig.domain.DocumentType2

data class UserProfile(
    val userId: String,
    val name: String,
    val surname: String,
    val birthDate: String,
    val streetName: String,
    val floor: String,
    val postalCode: String,
    val city: String,
    val profileStatus: ProfileStatus,
    val cardStatus: CardStatus,
    val documents: List<DocumentType2>,
    val isBlocked: Boolean,
    val statusReason: StatusReason
) {
    val isCardAuthorized: Boolean get() = cardStatus == CardStatus.AUTHORIZED
    /**
     * This is the exact negation of `isCardAuthorized`, so `PENDING_AUTHORIZATION`, `EXPIRED` and
     * `UNKNOWN` all give true.
     */
    val isCardNotAuthorized: Boolean get() = cardStatus != CardStatus.AUTHORIZED
    val isCardExpired: Boolean get() = cardStatus == CardStatus.EXPIRED

    enum class StatusReason { MANUAL, FAILED_PAYMENT,EXPIRED_PROFILE, UNKNOWN }

}
