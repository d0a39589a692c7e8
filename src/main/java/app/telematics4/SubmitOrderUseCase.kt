/*
 * Sends one Orders.Order to the connection client's createOrder call through a one-parameter use
 * case, with errors typed as TelematicsError.
 */
package app.telematics4

import connection.ConnectionClient
import errors.TelematicsError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import command.Orders
import result.Result2
import usecase.ErrorParamsUseCase

class SubmitOrderUseCase(
    private val telematicsRepository: ConnectionClient,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ErrorParamsUseCase<SubmitOrderUseCase.Params, TelematicsError>(
    defaultDispatcher = defaultDispatcher
) {

    override suspend fun execute(params: Params) = telematicsRepository.createOrder(params.order)

    /**
     * Params holds just the order, so it fits the base class's single Params argument.
     */
    data class Params(val order: Orders.Order) : ErrorParamsUseCase.Params()

}
