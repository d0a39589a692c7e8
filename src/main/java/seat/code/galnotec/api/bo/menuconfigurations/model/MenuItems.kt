/*
 * Describes one menu entry: label, url and position may be null, and visible defaults to false.
 */
package seat.code.galnotec.api.bo.menuconfigurations.model

import json.JsonName

data class MenuItems(
    @field:JsonName(name = "label")
    val label: String? = null,

    @field:JsonName(name = "url")
    val url: String? = null,

    @field:JsonName(name = "position")
    val position: Int? = null,

    @field:JsonName(name = "visible")
    val visible: Boolean = false
)
