package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json as e_2

/**
 * type is the only property without an annotation; visible defaults to false.
 */
data class MenuItemApiModel(
    val type: String = "",
    @field:e_2(name = "label")
    val label: String? = null,
    @field:e_2(name = "url")
    val url: String? = null,
    @field:e_2(name = "visible")
    val visible: Boolean = false
)
