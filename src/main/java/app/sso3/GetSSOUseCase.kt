/*
 * Exposes the repository's SSO configuration as a use case, with SsoState as the error type and
 * SsoConfiguration as the result. execute forwards getSSOConfiguration unchanged, so that call's
 * return type must match the base class's execute.
 */
package app.sso3

import app.sso.SsoRepository
import app.sso2.SsoState
import sso.SsoConfigurations as SsoConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.ErrorNoParamsUseCase

class GetSSOUseCase(
    private val ssoRepository: SsoRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ErrorNoParamsUseCase<SsoState, SsoConfiguration>(defaultDispatcher) {
    override suspend fun execute() = ssoRepository.getSSOConfiguration()
}
