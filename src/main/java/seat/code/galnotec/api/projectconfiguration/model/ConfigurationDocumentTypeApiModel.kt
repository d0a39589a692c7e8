/*
 * Lists the document kinds a customer requirements configuration can ask for, each named as it
 * appears in JSON.
 */
package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json

enum class ConfigurationDocumentTypeApiModel {
    @Json(name = "ID_CARD")
    ID_CARD,

    @Json(name = "DRIVING_LICENSE")
    DRIVING_LICENSE,

    @Json(name = "SELF_PORTRAIT")
    SELF_PORTRAIT,

    @Json(name = "SIGNED_LETTER")
    SIGNED_LETTER,

    UNKNOWN
}
