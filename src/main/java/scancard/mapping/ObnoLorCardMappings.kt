/*
 * Converts an ObnoLorCardModel into its API model by passing userId and vin; visible only within
 * the module.
 */
package scancard.mapping

import obnolor.ObnoLorCardModel
import seat.code.galnotec.api.auth.model.ObnoLorCardApiModel

internal fun ObnoLorCardModel.toApiModel(): ObnoLorCardApiModel {
    return ObnoLorCardApiModel(
        userId = userId,
        vin = vin
    )
}
