/*
 * Declares a JSON:API resource with no attributes; its type open-storage-compartment-commands is
 * all that names the command.
 */
package seat.code.galnotec.api.vehicle.motorcycle.model

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "open-storage-compartment-commands")
class MotorcycleOpenStorageCommandApiModel : Resource()
