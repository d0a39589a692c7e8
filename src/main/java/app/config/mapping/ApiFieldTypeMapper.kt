/*
 * Converts API personal data field types to domain fields one to one; the exhaustive when stops a
 * new API value from compiling until it is mapped.
 */
package app.config.mapping

import app.projectconfig.domain.PersonalDataField
import seat.code.galnotec.api.projectconfiguration.model.FieldTypeApiModel

fun FieldTypeApiModel.toDomainFieldType(): PersonalDataField {
    return when (this) {
        FieldTypeApiModel.NAME -> PersonalDataField.NAME
        FieldTypeApiModel.SURNAME -> PersonalDataField.SURNAME
        FieldTypeApiModel.BIRTH_DATE -> PersonalDataField.BIRTH_DATE
        FieldTypeApiModel.ADDRESS -> PersonalDataField.ADDRESS
        FieldTypeApiModel.UNKNOWN -> PersonalDataField.UNKNOWN
    }
}
