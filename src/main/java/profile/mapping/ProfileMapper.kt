/*
 * Maps a JSON:API profile resource and its included records into the app's Profile domain model.
 * toProfile turns absent name, birth date and address fields into empty strings. It reads locale,
 * phone and email from the first user record among the document's included resources. Status,
 * status reason and each document's type and status go through enum mappings that fall back to
 * UNKNOWN variants for values they do not list.
 */
package profile.mapping

import app.profile.DocumentType
import app.profile.Profile
import app.profile.ProfileDocument
import app.profile.ProfileLockReason
import app.profile.VerificationStatus
import app.profile.VerificationStatus2
import moe.banana.jsonapi2.Resource
import seat.code.galnotec.api.profile.model.DocumentStatusApiModel
import seat.code.galnotec.api.profile.model.ProfileApiModel
import seat.code.galnotec.api.profile.model.ProfileDocumentApiModel
import seat.code.galnotec.api.profile.model.ProfileStatusApiModel
import seat.code.galnotec.api.profile.model.StatusReasonApiModel
import seat.code.galnotec.api.profile.model.UserApiModel
import seat.code.galnotec.api.profile.model.getDocuments
import seat.code.galnotec.api.projectconfiguration.model.DocumentTypeApiModel

private fun ProfileApiModel.toCancelReason(): ProfileLockReason {
    return when (statusReason) {
        StatusReasonApiModel.MANUAL -> ProfileLockReason.MANUAL
        StatusReasonApiModel.FAILED_PAYMENT -> ProfileLockReason.FAILED_PAYMENT
        StatusReasonApiModel.EXPIRED_PROFILE -> ProfileLockReason.EXPIRED_PROFILE
        else -> ProfileLockReason.UNKNOWN
    }
}

private fun ProfileDocumentApiModel.toDocumentType(): DocumentType = when (documentType) {
    DocumentTypeApiModel.ID_CARD -> DocumentType.ID_CARD
    DocumentTypeApiModel.DRIVING_LICENSE -> DocumentType.DRIVING_LICENSE
    DocumentTypeApiModel.SELF_PORTRAIT -> DocumentType.SELF_PORTRAIT
    DocumentTypeApiModel.SIGNED_LETTER -> DocumentType.SIGNED_LETTER
    else -> DocumentType.UNKNOWN
}

/**
 * Email and locale come from the included user record rather than from the profile resource, so
 * both are null when no user is included.
 */
private fun Resource.getUserEmail(): String? = document.included
        .findUser()?.email

private fun Resource.getUserLocale(): String? = document.included
        .findUser()?.locale

/**
 * Joins prefix and number, treating null as empty, when either one is non-empty; for example "+34"
 * and null give "+34". Otherwise it returns the number, which is then null or empty. Each findUser
 * call scans the included resources again.
 */
private fun Resource.getUserPhone(): String? {
    val userPhonePrefix = document.included.findUser()?.mobilePhonePrefix
    val userPhoneNumber = document.included.findUser()?.mobilePhoneNumber

    return if (userPhonePrefix.isNullOrEmpty().not()
            || userPhoneNumber.isNullOrEmpty().not()
    ) userPhonePrefix.orEmpty() + userPhoneNumber.orEmpty()
    else userPhoneNumber
}

private fun ProfileDocumentApiModel.toDocumentStatus(): VerificationStatus = when (status) {
    DocumentStatusApiModel.PENDING -> VerificationStatus.PENDING_VERIFICATION
    DocumentStatusApiModel.VERIFIED -> VerificationStatus.VERIFIED
    else -> VerificationStatus.UNKNOWN
}

/**
 * Takes the first included resource that is a UserApiModel and ignores any later ones; returns
 * null when none is present.
 */
private fun Collection<Resource>.findUser(): UserApiModel? {
    return find { it is UserApiModel } as? UserApiModel
}

/**
 * Arguments are positional, so their order must match Profile's parameter order.
 */
fun ProfileApiModel.toProfile(): Profile {
    return Profile(
            name.orEmpty(),
            surname.orEmpty(),
            birthDate.orEmpty(),
            address?.street.orEmpty(),
            address?.flat.orEmpty(),
            address?.postalCode.orEmpty(),
            address?.city.orEmpty(),
            getUserLocale(),
            getUserPhone(),
            getUserEmail(),
            status.toProfileStatus(),
            toCancelReason(),
            getDocuments().map { it.toDocument() }
    )
}

fun ProfileDocumentApiModel.toDocument(): ProfileDocument {
    // A missing document version defaults to 0.
    return ProfileDocument(toDocumentType(), toDocumentStatus(), version ?: 0)
}

fun ProfileStatusApiModel.toProfileStatus(): VerificationStatus2 {
    return when (this) {
        ProfileStatusApiModel.PENDING_VERIFICATION -> VerificationStatus2.PENDING_VERIFICATION
        ProfileStatusApiModel.VERIFIED -> VerificationStatus2.VERIFIED
        ProfileStatusApiModel.BLOCKED -> VerificationStatus2.BLOCKED
        // This when has no else branch, so adding a value to ProfileStatusApiModel breaks
        // compilation here until the new value is mapped.
        ProfileStatusApiModel.INCOMPLETE,
        ProfileStatusApiModel.REJECTED,
        ProfileStatusApiModel.DEFAULT -> VerificationStatus2.UNKNOWN
    }
}
