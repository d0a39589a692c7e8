package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json as e_2

/**
 * Both properties are plain nullable strings, not an enum like DocumentApiModel.type.
 */
data class DocumentPartsApiModel(
    @field:e_2(name = "type")
    val type: String? = null,

    @field:e_2(name = "name")
    val name: String? = null
)
