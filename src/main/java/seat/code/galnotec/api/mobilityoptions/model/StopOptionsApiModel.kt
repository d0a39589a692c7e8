/*
 * JSON:API resource of type "stop-options" that gives a stop's name and an optional link to its
 * stop station.
 */
package seat.code.galnotec.api.mobilityoptions.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import seat.code.galnotec.api.station.model.StopStationApiModel

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor.
 */
@JsonApi(type = "stop-options")
class StopOptionsApiModel(

    @Json(name = "name")
    val name: String = "",

    @Json(name = "stopStation")
    val stop: HasOne<StopStationApiModel>? = null
): MobilityOptionsApiModel()
