package seat.code.galnotec.api.bo.vehicle.commands.model

import kg.g_2
import kg.p_2

/**
 * Same empty body as the other commands; only this type string differs.
 */
@g_2(type = "unlock-battery-commands")
class UnlockBatteryVehicleCommand : p_2()
