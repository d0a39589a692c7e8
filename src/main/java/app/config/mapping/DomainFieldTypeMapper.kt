/*
 * Converts domain personal data fields to their persisted storage type one to one, mirroring the
 * persisted-to-domain field mapping.
 */
package app.config.mapping

import app.projectconfig.domain.PersonalDataField
import seat.code.galnotec.storage.model.PersistedFieldType

fun PersonalDataField.toPersistedFieldType(): PersistedFieldType = when (this){
    PersonalDataField.NAME -> PersistedFieldType.NAME
    PersonalDataField.SURNAME -> PersistedFieldType.SURNAME
    PersonalDataField.BIRTH_DATE -> PersistedFieldType.BIRTH_DATE
    PersonalDataField.ADDRESS -> PersistedFieldType.ADDRESS
    PersonalDataField.UNKNOWN -> PersistedFieldType.UNKNOWN
}
