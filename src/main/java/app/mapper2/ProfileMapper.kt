/*
 * Turns a profile API response into the app's UserProfile. Nullable text fields collapse to empty
 * strings. Status, card status, status reason and document types are translated into domain enums
 * by private mappers. Blocking is read twice from the same raw status: once as
 * ProfileStatus.BLOCKED and once as the isBlocked flag.
 */
package app.mapper2

import app.model.CardStatus
import app.model.ProfileStatus
import app.model.UserProfile
import app.projectconfig.domain.DocumentType2
import seat.code.galnotec.api.profile.model.CardStatusApiModel
import seat.code.galnotec.api.profile.model.ProfileApiModel
import seat.code.galnotec.api.profile.model.ProfileStatusApiModel
import seat.code.galnotec.api.profile.model.StatusReasonApiModel
import seat.code.galnotec.api.profile.model.getDocuments
import seat.code.galnotec.api.projectconfiguration.model.DocumentTypeApiModel

object ProfileMapper {
    /**
     * Takes the whole profile rather than just the reason; a null reason or any value other than
     * the three listed falls to UNKNOWN.
     */
    private fun mapStatusReason(profile: ProfileApiModel): UserProfile.StatusReason = when (profile.statusReason) {
        StatusReasonApiModel.MANUAL -> UserProfile.StatusReason.MANUAL
        StatusReasonApiModel.FAILED_PAYMENT -> UserProfile.StatusReason.FAILED_PAYMENT
        StatusReasonApiModel.EXPIRED_PROFILE -> UserProfile.StatusReason.EXPIRED_PROFILE
        else -> UserProfile.StatusReason.UNKNOWN
    }

    /**
     * Exhaustive with no else, and the API's DEFAULT card status becomes UNKNOWN in the domain.
     */
    private fun mapCardStatus(status: CardStatusApiModel): CardStatus = when (status) {
        CardStatusApiModel.AUTHORIZED -> CardStatus.AUTHORIZED
        CardStatusApiModel.PENDING_AUTHORIZATION -> CardStatus.PENDING_AUTHORIZATION
        CardStatusApiModel.EXPIRED -> CardStatus.EXPIRED
        CardStatusApiModel.DEFAULT -> CardStatus.UNKNOWN
    }

    /**
     * A missing address gives empty street, floor, city and postal code through the safe calls, so
     * empty cannot be told apart from absent afterwards. Documents keep their order and
     * duplicates, and unrecognised types are kept as UNKNOWN instead of being dropped.
     */
    fun toProfile(profile: ProfileApiModel): UserProfile = UserProfile(
        userId = profile.getUserId() ?: "",
        name = profile.name ?: "",
        surname = profile.surname ?: "",
        birthDate = profile.birthDate ?: "",
        streetName = profile.address?.street ?: "",
        floor = profile.address?.flat ?: "",
        city = profile.address?.city ?: "",
        postalCode = profile.address?.postalCode ?: "",
        profileStatus = mapProfileStatus(profile.status),
        cardStatus = mapCardStatus(profile.cardStatus),
        documents = profile.getDocuments().map { doc ->
            mapDocumentType(doc.documentType)
        },
        isBlocked = profile.status == ProfileStatusApiModel.BLOCKED,
        statusReason = mapStatusReason(profile),
    )

    /**
     * Unlike card status, DEFAULT stays DEFAULT here rather than becoming UNKNOWN.
     */
    private fun mapProfileStatus(status: ProfileStatusApiModel): ProfileStatus = when (status) {
        ProfileStatusApiModel.INCOMPLETE -> ProfileStatus.INCOMPLETE
        ProfileStatusApiModel.PENDING_VERIFICATION -> ProfileStatus.PENDING_VERIFICATION
        ProfileStatusApiModel.VERIFIED -> ProfileStatus.VERIFIED
        ProfileStatusApiModel.REJECTED -> ProfileStatus.REJECTED
        ProfileStatusApiModel.BLOCKED -> ProfileStatus.BLOCKED
        ProfileStatusApiModel.DEFAULT -> ProfileStatus.DEFAULT
    }

    /**
     * The parameter is nullable: a document with no type maps to UNKNOWN through the else branch.
     */
    private fun mapDocumentType(type: DocumentTypeApiModel?): DocumentType2 = when (type) {
        DocumentTypeApiModel.ID_CARD -> DocumentType2.ID_CARD
        DocumentTypeApiModel.DRIVING_LICENSE -> DocumentType2.DRIVING_LICENSE
        DocumentTypeApiModel.SELF_PORTRAIT -> DocumentType2.SELF_PORTRAIT
        DocumentTypeApiModel.SIGNED_LETTER -> DocumentType2.SIGNED_LETTER
        else -> DocumentType2.UNKNOWN
    }
}
