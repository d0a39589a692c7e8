package seat.code.galnotec.api.bo.vehicle.commands.model

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Same empty body as the other commands; only this type string differs.
 */
@g_2(type = "unlock-battery-commands")
class UnlockBatteryVehicleCommand : p_2()
