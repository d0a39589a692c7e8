/*
 * Empty JSON:API resource whose type "lock-commands" selects the lock command.
 */
package seat.code.galnotec.api.bo.vehicle.commands.model

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "lock-commands")
class LockVehicleCommand : Resource()
