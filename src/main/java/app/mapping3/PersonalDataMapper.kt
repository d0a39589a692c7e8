/*
 * Maps the nullable project-config personal data field to the profile's ProfileFieldType by
 * matching names. Null or any value not listed becomes UNKNOWN.
 */
package app.mapping3

import app.profile.ProfileFieldType

fun app.projectconfig.domain.PersonalDataField?.toPersonalDataType(): ProfileFieldType =

	when (this)
	{
		app.projectconfig.domain.PersonalDataField.NAME -> ProfileFieldType.NAME
		app.projectconfig.domain.PersonalDataField.SURNAME -> ProfileFieldType.SURNAME
		app.projectconfig.domain.PersonalDataField.BIRTH_DATE -> ProfileFieldType.BIRTH_DATE
		app.projectconfig.domain.PersonalDataField.ADDRESS -> ProfileFieldType.ADDRESS
		else -> ProfileFieldType.UNKNOWN
	}
