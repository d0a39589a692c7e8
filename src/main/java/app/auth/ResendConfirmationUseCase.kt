package app.auth

import arrow.core.Either as a_2
import authdata.PassStateRepository
import passes.state.PassAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.ErrorParamsUseCase

class ResendConfirmationUseCase(
    private val repository: PassStateRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ErrorParamsUseCase<ResendConfirmationUseCase.Params, a_2<PassAction, Unit>>(defaultDispatcher) {

    /**
     * Only the email goes to the repository, and its result is returned as is.
     */
    override suspend fun executeWithParams(params: Params): a_2<PassAction, Unit> =
        repository.resendConfirmation(params.email)

    data class Params(
        val email: String,
    ) : ErrorParamsUseCase.Params()
}
