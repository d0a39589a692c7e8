/*
 * Exposes the repository's sendUserDevice call as getState, with a Marker on the left.
 */
package splash.domain.usecase

import arrow.core.Either
import app.state3.Marker
import userdevices.UserDevicesRepository

class SplashStateRepositoryAdapter(
    private val repository: UserDevicesRepository,
) {
    suspend fun getState(): Either<Marker, Unit> = repository.sendUserDevice()
}
