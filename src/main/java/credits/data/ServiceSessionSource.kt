/*
 * Contract for fetching a stored pass by id, failing with ChargeState.
 */
package credits.data

import arrow.core.Either
import domain.model.ChargeState
import domain.model.SelectedPass

interface ServiceSessionSource {
    fun fetchService(serviceId: String) : Either<ChargeState, SelectedPass>
}
