/*
 * Names one part of a document; its type is a plain string, not an enum.
 */
package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json

data class DocumentPartsApiModel(
    @field:Json(name = "type")
    val type: String? = null,

    @field:Json(name = "name")
    val name: String? = null
)
