/*
 * Holds the nested link object of a poi, with empty-string defaults.
 */
package seat.code.galnotec.api.pois.model

import com.squareup.moshi.Json

class PoiLinkApiModel(
    @Json(name = "url")
    val url: String = "",
    @Json(name = "label")
    val label: String = ""
)
