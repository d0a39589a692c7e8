/*
 * Declares a JSON:API resource with no attributes; its type turn-on-motorcycle-commands is all
 * that names the command.
 */
package seat.code.galnotec.api.vehicle.motorcycle.model

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "turn-on-motorcycle-commands")
class MotorcycleTurnOnCommandApiModel : Resource()
