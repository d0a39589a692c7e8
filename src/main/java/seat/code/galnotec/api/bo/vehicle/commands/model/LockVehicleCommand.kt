package seat.code.galnotec.api.bo.vehicle.commands.model

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * This type string is the only difference between the three command bodies.
 */
@g_2(type = "lock-commands")
class LockVehicleCommand : p_2()
