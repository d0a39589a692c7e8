package seat.code.galnotec.api.mobilityoptions.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.HasOne as f_2
import moe.banana.jsonapi2.JsonApi as g_2
import seat.code.galnotec.api.station.model.StopStationApiModel

/**
 * The defaults let this be built with no arguments; stop stays null unless supplied.
 */
@g_2(type = "stop-options")
class StopOptionsApiModel(

    @e_2(name = "name")
    val name: String = "",

    @e_2(name = "stopStation")
    val stop: f_2<StopStationApiModel>? = null
): MobilityOptionsApiModel()
