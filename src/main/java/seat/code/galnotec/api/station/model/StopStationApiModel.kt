package seat.code.galnotec.api.station.model

import moe.banana.jsonapi2.JsonApi

/** API model of a stop station */
@JsonApi(type = "stop-stations")
class StopStationApiModel: StationApiModel()
