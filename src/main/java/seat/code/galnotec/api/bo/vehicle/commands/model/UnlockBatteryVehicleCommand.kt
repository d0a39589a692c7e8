/*
 * Empty JSON:API resource whose type "unlock-battery-commands" selects battery unlocking.
 */
package seat.code.galnotec.api.bo.vehicle.commands.model

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "unlock-battery-commands")
class UnlockBatteryVehicleCommand : Resource()
