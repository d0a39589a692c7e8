/*
 * Saves the chosen SSO configuration through the repository, running the call on the injected
 * dispatcher, Default unless another is passed, while the caller suspends until it finishes.
 */
package app.sso3

import app.sso.SsoRepository
import app.sso2.SSOMobileConfiguration as SsoMobileConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetSelectedSSOConfigurationUseCase(
    private val repository: SsoRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    suspend operator fun invoke(configuration: SsoMobileConfiguration) {
        withContext(defaultDispatcher) {
            repository.setSelectedSSOConfiguration(configuration)
        }
    }
}
