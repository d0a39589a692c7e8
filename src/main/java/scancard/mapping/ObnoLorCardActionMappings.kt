/*
 * Converts the API card action model into a LinkCardResult built from its actionId.
 */
package scancard.mapping

import obnolor.LinkCardResult
import seat.code.galnotec.api.auth.model.ObnoLorCardActionApiModel

fun ObnoLorCardActionApiModel.toDomainAction(): LinkCardResult {
    return LinkCardResult(
        actionId = actionId
    )
}
