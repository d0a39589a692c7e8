/*
 * Wraps the connection client's pause call as a parameterless use case typed with TelematicsError,
 * and execute returns pause's result unchanged.
 */
package app.telematics4

import connection.ConnectionClient
import errors.TelematicsError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.NoResultNoParamsUseCase

class ResetUseCase(
    private val telematicsRepository: ConnectionClient,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : NoResultNoParamsUseCase<TelematicsError>(
    defaultDispatcher = defaultDispatcher
) {

    override suspend fun execute() = telematicsRepository.pause()

}
