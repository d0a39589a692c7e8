/*
 * Contract for account and card operations: sign-up, fetching and deleting the user, linking,
 * listing and unlinking a card, and starting a card scan and then checking it by action ID.
 */
package seat.code.galnotec.api.user

import seat.code.galnotec.api.auth.model.LinkCardApiModel
import seat.code.galnotec.api.auth.model.ObnoLorCardActionApiModel
import seat.code.galnotec.api.auth.model.ObnoLorCardApiModel
import seat.code.galnotec.api.auth.model.SignUpApiModel
import seat.code.galnotec.api.auth.model.UserCardsApiModel
import seat.code.galnotec.api.profile.model.UserApiModel

interface UserApi {
    fun signUp(data: SignUpApiModel)
    fun delete()
    fun get(): UserApiModel
    fun obnoLorCard(data: ObnoLorCardApiModel): ObnoLorCardActionApiModel
    fun checkRfidCardScanned(actionId: String)
    fun linkCard(data: LinkCardApiModel)
    fun unlinkCard()
    fun getCards(): UserCardsApiModel
}
