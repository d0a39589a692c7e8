/*
 * Fetches the account from the account repository, returning either a Mode error or sign-out data.
 */
package auth.usecase

import app.model.SignOutData
import app.screen2.Mode
import arrow.core.Either
import Ui.AccountRepository

class SsoLoginUseCase(private val ssoRepository: AccountRepository) {
    suspend fun fetchSsoToken(): Either<Mode, SignOutData> = ssoRepository.getAccount()
}
