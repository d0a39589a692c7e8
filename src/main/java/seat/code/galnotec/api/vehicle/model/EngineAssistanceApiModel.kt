package seat.code.galnotec.api.vehicle.model

import Gc.e_2

import kg.g_2
import kg.p_2

/**
 * When no level is given, it defaults to NONE rather than UNKNOWN.
 */
@g_2(type = "change-engine-assistance-level-commands")
public class EngineAssistanceApiModel(

    @e_2(name = "level")
    val level: QuariRiaLevelsApiModel = QuariRiaLevelsApiModel.NONE

) : p_2()
