/*
 * Wraps the connection client's resume call as a parameterless use case typed with
 * TelematicsError, passing the dispatcher (Dispatchers.Default by default) to the base class.
 */
package app.telematics4

import connection.ConnectionClient
import errors.TelematicsError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.NoResultNoParamsUseCase

class GetStatusUseCase(
    private val telematicsRepository: ConnectionClient,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : NoResultNoParamsUseCase<TelematicsError>(
    defaultDispatcher = defaultDispatcher
) {

    override suspend fun execute() = telematicsRepository.resume()
}
