package auth.usecase

import Ui.AccountRepository
import arrow.core.Either as Result
import app.screen2.Mode

class GetSsoAuthUseCase(private val ssoRepository: AccountRepository) {
    /**
     * Passes the result of deleteAccount through unchanged, with no mapping.
     */
    suspend fun fetchSsoAuth(): Result<Mode, Unit> = ssoRepository.deleteAccount()
}
