/*
 * Serializable user profile holding personal, address and contact data, a verification status with
 * its reason, documents, and per-field and per-document configuration.
 */
package app.profile

import java.io.Serializable

data class Profile(
    val name: String,
    val surname: String,
    val birthdate: String,
    val street: String,
    val floor: String,
    val postalCode: String,
    val city: String,
    val locale: String?,
    val phoneNumber: String?,
    val email: String?,
    val status: VerificationStatus2,
    val statusReason: ProfileLockReason,
    val documents: List<ProfileDocument>,
    val fieldsConfiguration: List<ProfileFieldConfiguration> = listOf(),
    val profileDocumentsConfiguration: List<ProfileDocumentConfiguration> = listOf(),
    val userCard: String? = null,

    ) : Serializable {

    /**
     * Each has flag is true only if the value is non-blank and a configuration exists for that
     * field type. It is computed once at construction. For example, name "Ann" with no NAME entry
     * gives false.
     */
    val hasName = !name.isBlank() && findFieldConfiguration(ProfileFieldType.NAME) != null
    val hasSurname = !surname.isBlank() && findFieldConfiguration(ProfileFieldType.SURNAME) != null
    val hasBirthdate =
        !birthdate.isBlank() && findFieldConfiguration(ProfileFieldType.BIRTH_DATE) != null


    /**
     * Scans the list in order and returns the first match, so later duplicates are ignored. It
     * gives null when the list is empty or has no match.
     */
    fun findFieldConfiguration(profileFieldType: ProfileFieldType): ProfileFieldConfiguration? {
        fieldsConfiguration.forEach {
            if (it.type == profileFieldType) {
                return it
            }
        }
        return null
    }

}
