/*
 * Decides whether the wallet is available by reading the remote project configuration on the IO
 * dispatcher; a failed read counts as disabled.
 */
package app.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import remoteconfig.GetRemoteProjectConfigurationUseCase
import result.toEither

class CheckWalletEnabledUseCase(
    private val getRemoteProjectConfigurationUseCase: GetRemoteProjectConfigurationUseCase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun isWalletEnabled(): Boolean = withContext(ioDispatcher) {
        getRemoteProjectConfigurationUseCase.getRemoteProjectConfiguration().toEither().fold(
            {
                false
            },
            {
                it.walletConfiguration.run {
                    // Both the wallet flag and at least one enabled section must be true, so
                    // either one being false gives false.
                    isWalletEnabled && isAnySectionEnabled
                }
            },
        )
    }
}
