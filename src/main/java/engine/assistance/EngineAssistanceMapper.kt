/*
 * Maps a Boolean to an engine-assistance API model: true gives level HIGH and false gives level
 * NONE.
 */
package engine.assistance

import seat.code.galnotec.api.vehicle.model.EngineAssistanceApiModel
import seat.code.galnotec.api.vehicle.model.QuariRiaLevelsApiModel

fun Boolean.toEngineAssistance() =
    when (this) {
        true -> EngineAssistanceApiModel(
            QuariRiaLevelsApiModel.HIGH
        )
        false -> EngineAssistanceApiModel(
            QuariRiaLevelsApiModel.NONE
        )
    }
