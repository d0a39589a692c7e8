/*
 * Forwards an application, a token and an optional logger to the connection client's initialize
 * call. They are bundled in one Params object so the base use case takes a single argument.
 */
package app.telematics4

import android.app.Application
import keyless.command.Logger2
import connection.ConnectionClient
import errors.TelematicsError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import result.Result2
import usecase.ErrorParamsUseCase

class InitializeUseCase(
    private val telematicsRepository: ConnectionClient,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ErrorParamsUseCase<InitializeUseCase.Params, TelematicsError>(
    defaultDispatcher = defaultDispatcher
) {

    override suspend fun execute(params: Params) =
        telematicsRepository.initialize(
            application = params.application,
            token = params.token,
            logger = params.logger
        )

    /**
     * The logger is nullable, so callers may initialize without one, and a null is handed straight
     * to initialize.
     */
    data class Params(
        val token: String,
        val application: Application,
        val logger: Logger2?
    ) : ErrorParamsUseCase.Params()

}
