package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json as e_2

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * When no level is given, it defaults to NONE rather than UNKNOWN.
 */
@g_2(type = "change-engine-assistance-level-commands")
public class EngineAssistanceApiModel(

    @e_2(name = "level")
    val level: QuariRiaLevelsApiModel = QuariRiaLevelsApiModel.NONE

) : p_2()
