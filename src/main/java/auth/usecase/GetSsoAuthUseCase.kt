/*
 * Forwards one suspending call to the account repository and returns its Either result unchanged.
 */
package auth.usecase

import Ui.AccountRepository
import arrow.core.Either
import app.screen2.Mode

class GetSsoAuthUseCase(private val ssoRepository: AccountRepository) {
    suspend fun fetchSsoAuth(): Either<Mode, Unit> = ssoRepository.deleteAccount()
}
