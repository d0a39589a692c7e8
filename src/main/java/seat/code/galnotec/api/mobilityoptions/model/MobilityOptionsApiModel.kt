package seat.code.galnotec.api.mobilityoptions.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.Resource as p_2

open class MobilityOptionsApiModel : p_2() {

    @e_2(name = "leg")
    val leg = MobilityOptionsLegApiModel()

    /**
     * Each nested level has a default, so a model built without a leg reads 0.0 here rather than
     * failing.
     */
    fun getFromLatitude() = leg.from.coord.lat

    fun getFromLongitude() = leg.from.coord.lon

    data class MobilityOptionsLegApiModel(
        @e_2(name = "from") val from: MobilityOptionsFromApiModel = MobilityOptionsFromApiModel()
    )

    data class MobilityOptionsFromApiModel(
        @e_2(name = "coord") val coord: MobilityOptionsCoordinateApiModel = MobilityOptionsCoordinateApiModel()
    )

    data class MobilityOptionsCoordinateApiModel(
        @e_2(name = "lat") val lat: Double = 0.0,
        @e_2(name = "lon") val lon: Double = 0.0
    )
}
