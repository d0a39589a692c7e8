package seat.code.galnotec.api.vehicle.motorcycle.model

import moshi.jsonapi.JsonApi
import moshi.jsonapi.Resource

/**
 * This command has no fields; its JSON:API type alone names the action.
 */
@JsonApi(type = "open-seat-motorcycle-commands")
class MotorcycleOpenSeatCommandApiModel : Resource()
