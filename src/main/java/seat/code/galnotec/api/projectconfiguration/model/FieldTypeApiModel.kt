package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json as e_2

enum class FieldTypeApiModel {

    @e_2(name = "name")
    NAME,

    @e_2(name = "surname")
    SURNAME,

    @e_2(name = "birthDate")
    BIRTH_DATE,

    @e_2(name = "address")
    ADDRESS,

    /**
     * UNKNOWN is the only constant without an annotated name.
     */
    UNKNOWN
}
