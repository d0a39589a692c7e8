/*
 * Sets a new password through the pass-state repository. It packs the email, the confirmation code
 * and the new password into one action object, and converts the repository's answer into a Result2
 * of PassStatus and Unit.
 */
package app.auth

import arrow.core.Either
import authdata.PassStateRepository
import passes.state.PassStatus
import passes.state.ConfirmForgotPassword as SetPasswordAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.ErrorParamsUseCase
import result.Result2
import result.toResult2

class SetPasswordUseCase(
    private val repository: PassStateRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ErrorParamsUseCase<SetPasswordUseCase.Params, PassStatus>(defaultDispatcher) {

    override suspend fun execute(params: Params): Result2<PassStatus, Unit> {

        // SetPasswordAction is the import alias for ConfirmForgotPassword. Because the arguments
        // are named, the field order in Params does not have to match the constructor.
        return repository.setPassword(
            SetPasswordAction(
                email = params.email,
                password = params.password,
                confirmationCode = params.confirmationCode,
            ),
        ).toResult2()
    }

    data class Params(
        val email: String,
        val confirmationCode: String,
        val password: String,
    ) : ErrorParamsUseCase.Params()
}
