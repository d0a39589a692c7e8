/*
 * Lists the personal data fields a customer requirements configuration can ask for; UNKNOWN has no
 * JSON name annotation.
 */
package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json

enum class ConfigurationFieldTypeApiModel {
    @Json(name = "NAME")
    NAME,

    @Json(name = "SURNAME")
    SURNAME,

    @Json(name = "BIRTH_DATE")
    BIRTH_DATE,

    @Json(name = "ADDRESS")
    ADDRESS,

    UNKNOWN
}
