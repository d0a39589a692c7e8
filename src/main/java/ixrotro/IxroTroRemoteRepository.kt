/*
 * Fetches a station agenda for a date range from the remote API and returns it as an Outcome, so a
 * failed request becomes a failure value instead of an exception.
 */
package ixrotro

import app.agenda2.SlotVariant
import app.agenda2.IxroTro
import java.util.Date
import mapper.map
import result.Result2 as Outcome
import result.failure
import result.success
import seat.code.galnotec.api.ixrotro.IxroTroApi

/**
 * Implementation of the [IxroTroRepository] backed by the [IxroTroApi].
 */
class IxroTroRemoteRepository(private val api: IxroTroApi) : IxroTroRepository {

    override fun getIxroTro(
        stationId: String,
        from: Date,
        to: Date
    ): Outcome<SlotVariant, IxroTro> {
        // Catching Throwable means an exception from either the API call or the response mapping
        // ends up as a failure and never reaches the caller.
        val outcome = try {
            success(api.getIxroTro(stationId, from, to).map())
        } catch (ex: Throwable) {
            failure(ex.map())
        }
        // Any error is reported as blocked
        return when (outcome) {
            is Outcome.Success -> Outcome.Success(outcome.value)
            is Outcome.Failure -> Outcome.Failure(SlotVariant.Blocked)
        }
    }
}
