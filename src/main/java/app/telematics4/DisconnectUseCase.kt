/*
 * Exposes the connection client's disconnect call as a parameterless use case typed with
 * TelematicsError, and execute returns whatever disconnect returns, unchanged.
 */
package app.telematics4

import connection.ConnectionClient
import errors.TelematicsError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.NoResultNoParamsUseCase

class DisconnectUseCase(
    private val telematicsRepository: ConnectionClient,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : NoResultNoParamsUseCase<TelematicsError>(
    defaultDispatcher = defaultDispatcher
) {

    override suspend fun execute() = telematicsRepository.disconnect()

}
