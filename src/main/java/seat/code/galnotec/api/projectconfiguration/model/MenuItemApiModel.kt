/*
 * Describes one menu entry with its label, URL and visibility, hidden by default.
 */
package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json

data class MenuItemApiModel(
    val type: String = "",
    @field:Json(name = "label")
    val label: String? = null,
    @field:Json(name = "url")
    val url: String? = null,
    @field:Json(name = "visible")
    val visible: Boolean = false
)
