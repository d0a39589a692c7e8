/*
 * Refreshes the remote project configuration within a time limit, then checks that a cached
 * configuration can be read, reducing everything to Unit or a ValueFormat error. execute runs the
 * timed load first and reads the cache only after it. For Phone or Number failures it reads the
 * cache once more, so a cached configuration can still satisfy the caller after a failed or
 * timed-out load.
 */
package remoteconfig

import logging.Logger as Logger2
import result.Result2
import result.failure
import result.success
import app.threading.UseCaseFactory
import app.projectconfig.domain.ValueFormat
import sytanor.SytaNor
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class PrepareRemoteProjectConfigurationUseCase(private val repository: SytaNor) {

    /**
     * A load that runs past the timeout is cancelled and reported as failure(ValueFormat.Phone),
     * which execute treats as recoverable from the cache.
     */
    private suspend fun updateRemoteProjectConfigurationWith(timeout: Long) =
            try {
                withTimeout(timeout) {
                    UseCaseFactory.execute {
                        repository.loadProjectConfiguration()
                    }
                }
            } catch (e: TimeoutCancellationException) {
                Logger2.log("Timeout trying to update RemoteProjectConfiguration")
                failure(ValueFormat.Phone)
            }


    suspend fun execute(timeout: Long): Result2<ValueFormat, Unit> {
        val loadProjectConfigurationResult = updateRemoteProjectConfigurationWith(timeout)

        // The cache is read only after a successful load; a load failure is passed on unchanged.
        val cachedProjectConfigurationResult = when (loadProjectConfigurationResult) {
            is Result2.Success -> {
                repository.getCachedProjectConfiguration()
            }
            is Result2.Failure -> {
                loadProjectConfigurationResult
            }
        }

        return when (cachedProjectConfigurationResult) {
            is Result2.Success -> {
                success(Unit)
            }
            is Result2.Failure -> {
                Logger2.log("Error preparing the RemoteProjectConfiguration: ${cachedProjectConfigurationResult.error}")

                when (cachedProjectConfigurationResult.error) {
                    // For these errors the cached configuration is still accepted
                    ValueFormat.Phone,
                    ValueFormat.Number -> {
                        // Example: a timeout yields Phone, so this reads the cache, and if that
                        // read succeeds execute returns success even though the load never
                        // finished.
                        val finalResult = repository.getCachedProjectConfiguration()
                        when (finalResult) {
                            is Result2.Success -> Result2.Success(Unit)
                            is Result2.Failure -> finalResult
                        }
                    }
                    else -> {
                        // Any other error is returned without consulting the cache.
                        failure(cachedProjectConfigurationResult.error)
                    }
                }
            }
        }
    }
}
