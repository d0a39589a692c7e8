package seat.code.galnotec.api.vehicle.motorcycle.model

import moshi.jsonapi.JsonApi
import moshi.jsonapi.Resource

/**
 * Empty command resource; the JSON:API type alone identifies turning off.
 */
@JsonApi(type = "turn-off-motorcycle-commands")
class MotorcycleTurnOffCommandApiModel : Resource()
