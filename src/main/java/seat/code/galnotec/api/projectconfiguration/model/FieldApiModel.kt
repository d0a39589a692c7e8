package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json as e_2

/**
 * name uses FieldTypeApiModel, not ConfigurationFieldTypeApiModel; both flags default to false.
 */
data class FieldApiModel(
    @field:e_2(name = "name")
    val name: FieldTypeApiModel? = null,

    @field:e_2(name = "optional")
    val optional: Boolean = false,

    @field:e_2(name = "editable")
    val editable: Boolean = false,

    @field:e_2(name = "validation")
    val validation: String? = null
)
