/*
 * Looks up a stored pass for a service id in session storage and converts it with toPass. Any
 * throw from the lookup or the conversion becomes CancelResult.LoadFailed. clearService removes
 * the stored entry for that id.
 */
package ticketing

import app.booking27.CancelResult
import app.booking27.SelectedPass
import app.offline.SessionStorage
import converters.toPass
import result.ErrorMapper
import result.Result2
import result.failure
import result.success

class ServiceSessionStoreImpl(private val sessionPreferences: SessionStorage) : ServiceSessionStore {
    override fun findService(serviceId: String): Result2<CancelResult, SelectedPass> {
        val result: Result2<Throwable, SelectedPass> = try {
            success(sessionPreferences.getPass(serviceId).toPass())
        } catch (e: Throwable) {
            failure(ErrorMapper.map(e))
        }
        // Whatever ErrorMapper produced, the caller only ever sees LoadFailed, with no log.
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> Result2.Failure(CancelResult.LoadFailed)
        }
    }

    override fun clearService(serviceId: String) {
        sessionPreferences.removePass(serviceId)
    }
}
