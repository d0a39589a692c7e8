/*
 * Calls the pairing API to unpair the motorcycle and turns the outcome into a Result2. Success
 * carries Unit, and any non-fatal exception becomes SessionState.Error, so callers never see the
 * original exception.
 */
package motorcycle.pairing

import result.Result2
import result.failure
import arrow.core.nonFatalOrThrow
import result.success
import app.session2.SessionState
import seat.code.galnotec.api.vehicle.motorcycle.MotorcyclesPairingApi

class MotorcycleUnpairer(
    private val api: MotorcyclesPairingApi,
) : Unpairer {
    override fun unpair(): Result2<SessionState, Unit> {
        val result: Result2<Throwable, Unit> =
            try {
                api.unpair()
                success(Unit)
            } catch (e: Throwable) {
                // nonFatalOrThrow rethrows fatal throwables, so only non-fatal ones reach the
                // failure branch.
                failure(e.nonFatalOrThrow())
            }
        // Any failure while unpairing is reported as the same error
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> Result2.Failure(SessionState.Error)
        }
    }
}
