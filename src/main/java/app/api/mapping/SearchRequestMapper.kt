/*
 * Converts a remote project-configuration field item into a ProfileFieldConfiguration, translating
 * its PersonalDataField name into the matching ProfileFieldType.
 */
package app.api.mapping

import app.profile3.ProfileFieldConfiguration
import app.profile3.ProfileFieldType
import app.projectconfig.domain.PersonalDataField
import app.projectconfig.domain.RemoteProjectConfigurationFieldItem

/**
 * Only name is translated; optional and validation are copied unchanged.
 */
fun RemoteProjectConfigurationFieldItem.toSearchRequest(): ProfileFieldConfiguration {
    return ProfileFieldConfiguration(
        name.toSearchField(),
        optional,
        validation
    )
}

/**
 * A null name, or any PersonalDataField constant other than the four listed, becomes UNKNOWN
 * instead of failing.
 */
private fun PersonalDataField?.toSearchField(): ProfileFieldType {
    return when (this) {
        PersonalDataField.NAME -> ProfileFieldType.NAME
        PersonalDataField.SURNAME -> ProfileFieldType.SURNAME
        PersonalDataField.BIRTH_DATE -> ProfileFieldType.BIRTH_DATE
        PersonalDataField.ADDRESS -> ProfileFieldType.ADDRESS
        else -> ProfileFieldType.UNKNOWN
    }
}
