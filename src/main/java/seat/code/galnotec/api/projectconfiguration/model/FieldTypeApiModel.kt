/*
 * Lists field types with camel-case JSON names, unlike the upper-case names in
 * ConfigurationFieldTypeApiModel.
 */
package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json

enum class FieldTypeApiModel {

    @Json(name = "name")
    NAME,

    @Json(name = "surname")
    SURNAME,

    @Json(name = "birthDate")
    BIRTH_DATE,

    @Json(name = "address")
    ADDRESS,

    UNKNOWN
}
