package seat.code.galnotec.api.station.model

import moe.banana.jsonapi2.JsonApi as g_2

/** API model of a stop station */
@g_2(type = "stop-stations")
class StopStationApiModel: StationApiModel()
