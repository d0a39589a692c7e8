/*
 * Declares read-only properties for a credits balance and a list of credit packs.
 */
package seat.code.galnotec.api.credits

import seat.code.galnotec.api.credits.model.CreditsBalanceApiModel
import seat.code.galnotec.api.credits.model.CreditsPackApiModel

interface CreditsApi {

  val balance: CreditsBalanceApiModel

  val packs: List<CreditsPackApiModel>
}
