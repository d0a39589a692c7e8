/*
 * Passes the email from Params to the repository's resendConfirmation and turns its return value
 * into a Result2 of PassAction and Unit with toResult2. The dispatcher goes to the base use case
 * and defaults to Dispatchers.Default.
 */
package app.auth

import arrow.core.Either
import authdata.PassStateRepository
import passes.state.PassAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.ErrorParamsUseCase
import result.Result2
import result.toResult2

class ResendConfirmationUseCase(
    private val repository: PassStateRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ErrorParamsUseCase<ResendConfirmationUseCase.Params, PassAction>(defaultDispatcher) {

    override suspend fun execute(params: Params): Result2<PassAction, Unit> =
        repository.resendConfirmation(params.email).toResult2()

    data class Params(
        val email: String,
    ) : ErrorParamsUseCase.Params()
}
