/*
 * Wraps the connection client's connect call as a parameterless use case, passing the chosen
 * dispatcher (Dispatchers.Default unless one is given) to the base class.
 */
package app.telematics4

import connection.ConnectionClient
import errors.TelematicsError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.NoResultNoParamsUseCase

class ConnectUseCase(
    private val telematicsRepository: ConnectionClient,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : NoResultNoParamsUseCase<TelematicsError>(
    defaultDispatcher = defaultDispatcher
) {

    override suspend fun execute() = telematicsRepository.connect()
}
