/*
 * Describes one document a user is asked to provide, with its type, its parts and flags for
 * optional, editable and shown at registration.
 */
package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json

/**
 * All three flags default to false, while name, type and parts default to null.
 */
data class DocumentApiModel(
    @field:Json(name = "name")
    val name: String? = null,

    @field:Json(name = "type")
    val type: DocumentTypeApiModel? = null,

    @field:Json(name = "optional")
    val optional: Boolean = false,

    @field:Json(name = "editable")
    val editable: Boolean = false,

    @field:Json(name = "visibleInRegistration")
    val visibleInRegistration: Boolean = false,

    @field:Json(name = "parts")
    val parts: List<DocumentPartsApiModel>? = null
)
