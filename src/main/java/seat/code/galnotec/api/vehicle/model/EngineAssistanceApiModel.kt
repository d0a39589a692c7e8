/*
 * Builds the JSON:API resource for a change-engine-assistance-level command, carrying one level
 * that defaults to NONE when none is given.
 */
package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "change-engine-assistance-level-commands")
public class EngineAssistanceApiModel(

    @Json(name = "level")
    val level: QuariRiaLevelsApiModel = QuariRiaLevelsApiModel.NONE

) : Resource()
