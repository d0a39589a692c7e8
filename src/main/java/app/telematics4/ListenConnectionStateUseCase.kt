/*
 * Registers a ConnectionStateListener with the connection client through a one-parameter use case.
 * The listener travels inside Params and is passed to addStateListener unchanged.
 */
package app.telematics4

import app.telematics.listener.ConnectionStateListener
import connection.ConnectionClient
import errors.TelematicsError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import result.Result2
import usecase.ErrorParamsUseCase

class ListenConnectionStateUseCase(
    private val telematicsRepository: ConnectionClient,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ErrorParamsUseCase<ListenConnectionStateUseCase.Params, TelematicsError>(
    defaultDispatcher = defaultDispatcher
) {

    /**
     * The result of addStateListener becomes the use case's result, and this class offers no way
     * to remove the listener again.
     */
    override suspend fun execute(
        params: Params
    ) = telematicsRepository.addStateListener(params.connectionStateListener)

    data class Params(
        val connectionStateListener: ConnectionStateListener
    ) : ErrorParamsUseCase.Params()

}
