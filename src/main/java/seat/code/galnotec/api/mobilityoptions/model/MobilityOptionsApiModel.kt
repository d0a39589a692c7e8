/*
 * A JSON:API resource base whose "leg" attribute nests from, then coord, then lat and lon; the two
 * getters flatten that path into the leg's starting coordinate. Every nested level defaults its
 * fields, so a fresh instance reports 0.0 for both.
 */
package seat.code.galnotec.api.mobilityoptions.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.Resource

open class MobilityOptionsApiModel : Resource() {

    @Json(name = "leg")
    val leg = MobilityOptionsLegApiModel()

    /**
     * No null checks are needed: leg, from and coord are all non-null and start from defaults.
     */
    fun getFromLatitude() = leg.from.coord.lat

    fun getFromLongitude() = leg.from.coord.lon

    data class MobilityOptionsLegApiModel(
        @Json(name = "from") val from: MobilityOptionsFromApiModel = MobilityOptionsFromApiModel()
    )

    data class MobilityOptionsFromApiModel(
        @Json(name = "coord") val coord: MobilityOptionsCoordinateApiModel = MobilityOptionsCoordinateApiModel()
    )

    data class MobilityOptionsCoordinateApiModel(
        @Json(name = "lat") val lat: Double = 0.0,
        @Json(name = "lon") val lon: Double = 0.0
    )
}
