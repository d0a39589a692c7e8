/*
 * Empty JSON:API resource whose type "unlock-commands" selects the unlock command.
 */
package seat.code.galnotec.api.bo.vehicle.commands.model

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "unlock-commands")
class UnlockVehicleCommand : Resource()
