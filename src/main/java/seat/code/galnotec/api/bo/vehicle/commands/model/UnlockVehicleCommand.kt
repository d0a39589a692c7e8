package seat.code.galnotec.api.bo.vehicle.commands.model

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * This must stay distinct from the other command type strings, since all three share one endpoint.
 */
@g_2(type = "unlock-commands")
class UnlockVehicleCommand : p_2()
