package seat.code.galnotec.api.bo.vehicle.commands.model

import kg.g_2
import kg.p_2

/**
 * This type string is the only difference between the three command bodies.
 */
@g_2(type = "lock-commands")
class LockVehicleCommand : p_2()
