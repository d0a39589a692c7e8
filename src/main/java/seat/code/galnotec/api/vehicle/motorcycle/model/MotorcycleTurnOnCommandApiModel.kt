package seat.code.galnotec.api.vehicle.motorcycle.model

import moshi.jsonapi.JsonApi
import moshi.jsonapi.Resource

/**
 * Empty command resource; the JSON:API type alone identifies turning on.
 */
@JsonApi(type = "turn-on-motorcycle-commands")
class MotorcycleTurnOnCommandApiModel : Resource()
