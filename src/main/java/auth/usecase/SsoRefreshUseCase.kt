/*
 * Reads the account status from the account repository; a successful Right value may still be
 * null.
 */
package auth.usecase

import app.model.UsedSso
import app.screen2.Mode
import arrow.core.Either
import Ui.AccountRepository

class SsoRefreshUseCase(private val ssoRepository: AccountRepository) {
    suspend fun getAccountStatus(): Either<Mode, UsedSso?> = ssoRepository.getAccountStatus()

}
