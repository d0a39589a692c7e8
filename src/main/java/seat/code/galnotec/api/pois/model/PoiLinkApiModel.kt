package seat.code.galnotec.api.pois.model

import com.squareup.moshi.Json as e_2

/**
 * Both fields default to empty strings, so an absent value reads as empty.
 */
class PoiLinkApiModel(
    @e_2(name = "url")
    val url: String = "",
    @e_2(name = "label")
    val label: String = ""
)
