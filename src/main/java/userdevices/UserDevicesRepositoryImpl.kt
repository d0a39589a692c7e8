/*
 * Forwards the user-device send to the data source, running it on an injected dispatcher that
 * defaults to Dispatchers.IO.
 */
package userdevices

import app.state3.Marker
import arrow.core.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserDevicesRepositoryImpl(
    private val userDevicesDataSource: UserDevicesDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UserDevicesRepository {
    /**
     * The data source's result is returned unchanged.
     */
    override suspend fun sendUserDevice(): Either<Marker, Unit> =
        withContext(ioDispatcher) { userDevicesDataSource.sendUserDevice() }
}
