package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json as e_2

/**
 * The flags default to false and the other properties to null, so every argument can be left out.
 */
data class DocumentApiModel(
    @field:e_2(name = "name")
    val name: String? = null,

    @field:e_2(name = "type")
    val type: DocumentTypeApiModel? = null,

    @field:e_2(name = "optional")
    val optional: Boolean = false,

    @field:e_2(name = "editable")
    val editable: Boolean = false,

    @field:e_2(name = "visibleInRegistration")
    val visibleInRegistration: Boolean = false,

    @field:e_2(name = "parts")
    val parts: List<DocumentPartsApiModel>? = null
)
