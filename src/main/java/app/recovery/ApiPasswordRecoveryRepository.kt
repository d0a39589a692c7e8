package app.recovery

import app.error.AppException
import app.recovery.mapper.ConfirmForgotPasswordMapper
import arrow.core.Either
import passes.state.ConfirmForgotPassword
import passes.state.PassAction
import passes.state.PassStatus
import seat.code.galnotec.api.auth.AuthApi
import seat.code.galnotec.api.auth.model.ForgottenPasswordApiModel

class ApiPasswordRecoveryRepository(
    private val api: AuthApi,
) : PasswordRecoveryRepository {
    /**
     * Either.catch turns a thrown non-fatal error into a Left. Errors that are not AppException,
     * or that carry an unlisted code, become PassActionDismiss.
     */
    override fun requestPasswordRecovery(email: String): Either<PassAction, Unit> =
        Either
            .catch { api.recoverPassword(ForgottenPasswordApiModel(email)) }
            .mapLeft { throwable ->
                when ((throwable as? AppException)?.code) {
                    "117" -> PassAction.PassActionConfirm
                    "128" -> PassAction.PassActionOpen
                    "131" -> PassAction.PassActionRetry
                    else -> PassAction.PassActionDismiss
                }
            }

    /**
     * Codes "128" and "131" mean something different here than in requestPasswordRecovery. Errors
     * that are not AppException, or that carry an unlisted code, become PassStatusExpired.
     */
    override fun confirmPasswordRecovery(confirmForgotPassword: ConfirmForgotPassword): Either<PassStatus, Unit> =
        Either
            .catch { api.confirmRecoverPassword(ConfirmForgotPasswordMapper.toApiModel(confirmForgotPassword)) }
            .mapLeft { throwable ->
                when ((throwable as? AppException)?.code) {
                    "117" -> PassStatus.PassStatusFailure
                    "137" -> PassStatus.PassStatusEmpty
                    "128" -> PassStatus.PassStatusIdle
                    "129" -> PassStatus.PassStatusLoading
                    "130" -> PassStatus.PassStatusSuccess
                    "131" -> PassStatus.PassStatusCancelled
                    else -> PassStatus.PassStatusExpired
                }
            }
}
