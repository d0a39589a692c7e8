/*
 * Reads a stored pass for a service id from session storage and maps it to a SelectedPass. Any
 * non-fatal error becomes Left(ChargeState.Unplugged).
 */
package credits.data

import app.credits.mappers.toStorageItem
import app.offline.SessionStorage
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import domain.model.ChargeState
import domain.model.SelectedPass

class ServiceSessionRepository(
    private val sessionPreferences: SessionStorage,
) : ServiceSessionSource {

    override fun fetchService(serviceId: String): Either<ChargeState, SelectedPass> {
        return try {
            val pass = sessionPreferences.getPass(serviceId)
            pass.toStorageItem().right()
        } catch (e: Throwable) {
            // Fatal throwables propagate. The caught error is then discarded below, so callers see
            // Unplugged for every failure, whether in lookup or mapping.
            e.nonFatalOrThrow().left()
        }.let { result ->
            when (result) {
                is Either.Left -> Either.Left(ChargeState.Unplugged)
                is Either.Right -> Either.Right(result.value)
            }
        }
    }
}
