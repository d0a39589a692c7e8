package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json as e_2

/**
 * Names here are upper case, while FieldTypeApiModel uses camel case for the same four fields.
 */
enum class ConfigurationFieldTypeApiModel {
    @e_2(name = "NAME")
    NAME,

    @e_2(name = "SURNAME")
    SURNAME,

    @e_2(name = "BIRTH_DATE")
    BIRTH_DATE,

    @e_2(name = "ADDRESS")
    ADDRESS,

    UNKNOWN
}
