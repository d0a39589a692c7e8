package seat.code.galnotec.api.vehicle.motorcycle.model

import moshi.jsonapi.JsonApi
import moshi.jsonapi.Resource

/**
 * Empty command resource; the type string selects the storage compartment opening.
 */
@JsonApi(type = "open-storage-compartment-commands")
class MotorcycleOpenStorageCommandApiModel : Resource()
