/*
 * Converts persisted field types back to domain personal data fields one to one, reversing
 * toPersistedFieldType.
 */
package app.config.mapping

import app.projectconfig.domain.PersonalDataField
import seat.code.galnotec.storage.model.PersistedFieldType

fun PersistedFieldType.toDomainFieldType(): PersonalDataField = when(this) {
    PersistedFieldType.NAME -> PersonalDataField.NAME
    PersistedFieldType.SURNAME -> PersonalDataField.SURNAME
    PersistedFieldType.BIRTH_DATE -> PersonalDataField.BIRTH_DATE
    PersistedFieldType.ADDRESS -> PersonalDataField.ADDRESS
    PersistedFieldType.UNKNOWN -> PersonalDataField.UNKNOWN
}
