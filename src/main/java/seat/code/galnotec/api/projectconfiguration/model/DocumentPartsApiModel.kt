package seat.code.galnotec.api.projectconfiguration.model

import Gc.e_2

/**
 * Both properties are plain nullable strings, not an enum like DocumentApiModel.type.
 */
data class DocumentPartsApiModel(
    @field:e_2(name = "type")
    val type: String? = null,

    @field:e_2(name = "name")
    val name: String? = null
)
