/*
 * Describes one requested personal field by its type, optional and editable flags, and a
 * validation string.
 */
package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json

/**
 * name holds a FieldTypeApiModel, not free text.
 */
data class FieldApiModel(
    @field:Json(name = "name")
    val name: FieldTypeApiModel? = null,

    @field:Json(name = "optional")
    val optional: Boolean = false,

    @field:Json(name = "editable")
    val editable: Boolean = false,

    @field:Json(name = "validation")
    val validation: String? = null
)
